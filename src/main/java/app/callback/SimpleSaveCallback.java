package app.callback;

/**
 * Callback of an asynchronous upload without a server callback.
 */
public interface SimpleSaveCallback extends SaveCallback {

    void onSuccess(String objectKey);
}
