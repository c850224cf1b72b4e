/*
 * Runs a FileRequest's upload on whichever thread executes it and reports the object key, or the
 * failure, to a SimpleSaveCallback.
 */
package app.oss;

import app.callback.SimpleSaveCallback;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.n_2;

import java.io.FileNotFoundException;

/**
 * A queued upload of a FileRequest's file.
 */
public class UploadFileTask implements Runnable {

    private final FileRequest request;
    private final n_2 options;
    private final SimpleSaveCallback callback;

    public UploadFileTask(FileRequest request, SimpleSaveCallback callback) {
        this(request, null, callback);
    }

    public UploadFileTask(FileRequest request, n_2 options, SimpleSaveCallback callback) {
        this.request = request;
        this.options = options;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            request.uploadFile();
            callback.onSuccess(request.objectKey);
        } catch (OSSException e) {
            callback.onFailure(request.objectKey, e);
        } catch (FileNotFoundException e) {
            // A missing file is wrapped in an OSSException with the request's ids, so the callback
            // sees one failure type; other exceptions are not caught here.
            callback.onFailure(request.objectKey, new OSSException(request.requestId, request.hostId, e));
        }
    }
}
