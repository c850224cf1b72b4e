/*
 * Response handler for the phone-binding request. On a non-null result it stores the login
 * contents, returns result code 4100 with "bing_status" set to true, and closes the binding
 * screen.
 */
package cn.selraria.pd.activity;

import android.content.Intent;

import cn.selraria.pd.remote.response.ResultLoginMobileLogin;
import cn.selraria.pd.util.UserInfoStore;

import app.api.ResponseCallback;

class BindPhoneCallback extends ResponseCallback {
    final PersonalBingPhoneActivity activity;

    BindPhoneCallback(PersonalBingPhoneActivity params, int requestCode) {
        super(requestCode);
        this.activity = params;
    }

    @Override
    public void onSuccess(Object result) {
        ResultLoginMobileLogin reslut = (ResultLoginMobileLogin) result;
        if (result != null) {
            UserInfoStore.getInstance().saveLoginResult(activity, reslut.contents);
            Intent data = new Intent();
            data.putExtra("bing_status", true);
            // 4100 matches the request code PersonalInfoClickListener uses to open this screen.
            activity.setResult(4100, data);
            activity.finish();
        }
    }
}
