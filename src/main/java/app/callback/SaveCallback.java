package app.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

/**
 * Callback of an asynchronous upload.
 */
public interface SaveCallback {

    void onFailure(String objectKey, OSSException e);
}
