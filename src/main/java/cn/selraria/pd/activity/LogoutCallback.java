/*
 * Logout response handler for the settings screen. It closes the progress dialog first. On a
 * non-null result it then resets the auto-login data, stores the token returned in contents, shows
 * an exiting dialog, logs out locally and opens LoadingActivity.
 */
package cn.selraria.pd.activity;

import android.content.Intent;

import cn.selraria.pd.remote.response.ResultBackStart;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

import app.api.ResponseCallback;

class LogoutCallback extends ResponseCallback {
    final PersonSettingActivity activity;

    LogoutCallback(PersonSettingActivity activity, int requestCode) {
        super(requestCode);
        this.activity = activity;
    }

    @Override
    public void onFailureCode(int i) {
        super.onFailureCode(i);
    }

    @Override
    public void onSuccess(Object result) {
        // This runs before the null check, so the dialog closes even when the result is null.
        activity.dialog.dismiss();
        if (result != null) {
            ResultBackStart resultBackStart = (ResultBackStart) result;
            UserInfoStore.getInstance().saveAutoLoginInfo(activity, 0L,
                    "", 0, 0);
            UserInfoStore.getInstance().saveUserToken(activity,
                    resultBackStart.contents);
            ToastUtil.createDialog(activity, "正在退出。。。").show();
            UserInfoStore.getInstance().logout(activity);
            Intent intent = new Intent(activity, LoadingActivity.class);
            activity.startActivity(intent);
        }
    }
}
