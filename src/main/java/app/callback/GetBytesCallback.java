package app.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

/**
 * Callback of an asynchronous download into a byte array.
 */
public interface GetBytesCallback {

    void onSuccess(String objectKey, byte[] data);

    void onFailure(String objectKey, OSSException e);
}
