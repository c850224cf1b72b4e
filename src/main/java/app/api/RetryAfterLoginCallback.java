/*
 * Stands in for the original callback while a back-start request obtains a login token, then sends
 * the held request.
 */
package app.api;

import android.content.Context;

import cn.selraria.pd.remote.request.Send;
import cn.selraria.pd.remote.response.ResultBackStart;
import cn.selraria.pd.util.UserInfoStore;

import app.callback.HttpCallback;

class RetryAfterLoginCallback extends ResponseCallback {
    private final ResponseCallback cb;
    private final Context context;
    private final Send request;
    private final HttpCallback callback;
    private final String requestText;

    RetryAfterLoginCallback(int requestCode, ResponseCallback cb, Context context,
            Send request, HttpCallback callback, String requestText) {
        super(requestCode);
        this.cb = cb;
        this.context = context;
        this.request = request;
        this.callback = callback;
        this.requestText = requestText;
    }

    /**
     * Failure codes from the back-start request go to the original ResponseCallback; an
     * HttpCallback caller is not told.
     */
    @Override
    public void onFailureCode(int errorType) {
        super.onFailureCode(errorType);
        if (cb != null) {
            cb.onFailureCode(errorType);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // A null result stores nothing and drops the held request, with no callback at all.
        if (result != null) {
            // The cast holds when requestCode is 4098 or 24577, the codes parseResponse maps to
            // ResultBackStart.
            ResultBackStart backStart = (ResultBackStart) result;
            UserInfoStore.getInstance().saveUserToken(context,
                    backStart.contents);
            UserInfoStore.getInstance().saveAutoLoginInfo(context,
                    backStart.contents.userId, backStart.contents.ptToken,
                    backStart.contents.userState, backStart.contents.loginType);
            // The flag is set before resending, and doSend is called directly. The held request
            // therefore skips the login check and reads the auto-login record just saved.
            UserInfoStore.getInstance().setLoggedIn(true);
            HttpRequestUtil.doSend(context, request, callback, cb, requestText);
        }
    }
}
