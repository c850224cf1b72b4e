package app.callback;

import app.httpdata.HttpResponse2;

import com.lidroid.xutils.exception.HttpException;

/**
 * Hears how a request of app.http.HttpClient2 goes; every call comes on the main thread.
 */
public abstract class HttpCallback<T> {

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(HttpResponse2<T> response);

    public abstract void onFailure(HttpException error, String msg);

    public void onCancelled() {
    }
}
