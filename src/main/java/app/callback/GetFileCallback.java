package app.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

/**
 * Callback of an asynchronous download into a local file.
 */
public interface GetFileCallback {

    void onSuccess(String objectKey, String filePath);

    void onFailure(String objectKey, OSSException e);
}
