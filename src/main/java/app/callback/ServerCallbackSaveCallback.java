package app.callback;

/**
 * Callback of an asynchronous upload with a server callback: it gets the answer body.
 */
public interface ServerCallbackSaveCallback extends SaveCallback {

    void onSuccess(String objectKey, String serverCallbackResponse);
}
