/*
 * Handles the HTTP reply to a request for a login code sent to a phone number. Cancellation,
 * failure and an unparseable body re-enable the login view's get-code button. A reply whose type
 * is 0 shows a success toast and starts watching the SMS provider with a new helper bound to the
 * view's handler and the requested number. Any other type shows the server's message.
 */
package cn.selraria.pd.view;

import android.net.Uri;
import android.util.Log;

import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendLoginAuthcode;
import cn.selraria.pd.remote.response.Result;
import cn.selraria.pd.util.AuthcodeHelper;
import cn.selraria.pd.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

import app.callback.HttpCallback;
import app.httpdata.HttpResponse2;

class AuthcodeRequestCallback extends HttpCallback<String> {
    final LoginByPhoneView loginView;
    private final SendLoginAuthcode request;

    AuthcodeRequestCallback(LoginByPhoneView loginView, SendLoginAuthcode request) {
        super();
        this.loginView = loginView;
        this.request = request;
    }

    @Override
    public void onCancelled() {
        this.loginView.enableGetCodeButton();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.loginView.enableGetCodeButton();
    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        Result result = JSON.parseObject(response.result, Result.class);
        Log.d("XUtilsHttpUtil", "response: " + response.result);
        // A body that fastjson parses to null goes through onFailure, so the button is enabled
        // again.
        if (result == null) {
            onFailure(null, response.result);
            return;
        }
        if(result.type == 0) {
            ToastUtil.showToast(this.loginView.getContext(), R.string.login_get_code_success);
            this.loginView.authcodeHelper = new AuthcodeHelper(this.loginView.context, this.loginView.handler, this.request.getMobile());
            Uri uri = Uri.parse("content://sms");
            this.loginView.context.getContentResolver().registerContentObserver(uri, true, this.loginView.authcodeHelper);
        }
        else {
            ToastUtil.showToast(this.loginView.getContext(), result.message);
        }
    }
}
