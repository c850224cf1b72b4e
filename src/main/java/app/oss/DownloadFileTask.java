/*
 * Runs a FileRequest's download to its own file path on whichever thread executes it, then reports
 * the path, or the OSSException, to a GetFileCallback.
 */
package app.oss;

import app.callback.GetFileCallback;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.n_2;

/**
 * A queued download of an object into the FileRequest's file path.
 */
public class DownloadFileTask implements Runnable {

    private final FileRequest request;
    private final n_2 options;
    private final GetFileCallback callback;

    public DownloadFileTask(FileRequest request, GetFileCallback callback) {
        this(request, null, callback);
    }

    public DownloadFileTask(FileRequest request, n_2 options, GetFileCallback callback) {
        this.request = request;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // The same path goes to downloadFile and to onSuccess, so the callback learns where
            // the data went.
            request.downloadFile(request.getFilePath());
            callback.onSuccess(request.objectKey, request.getFilePath());
        } catch (OSSException e) {
            callback.onFailure(request.objectKey, e);
        }
    }
}
