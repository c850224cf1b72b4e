/*
 * Handles a successful mobile login. It stores the login result and the auto-login info in
 * UserInfoStore, marks the session active, then branches on userState. State 1 opens
 * BindPhoneActivity with the login type, and state 2 opens ChoiceLikeActivity flagged as coming
 * from login. Any other state shows a loading dialog and continues with loginChat on the same
 * activity.
 */
package cn.selraria.pd.activity;

import android.content.Intent;

import app.api.ResponseCallback;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;
import cn.selraria.pd.util.UserInfoStore;

class LoginResponseCallback extends ResponseCallback {
    
    final LoginActivity activity;
    
	LoginResponseCallback(LoginActivity activity, int requestCode) {
        super(requestCode);
	    this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            ResultLoginMobileLogin login = (ResultLoginMobileLogin) result;
            
            // save login result
            UserInfoStore.getInstance().saveLoginResult(activity, login.contents);
            UserInfoStore.getInstance().saveAutoLoginInfo(activity,
                    login.contents.userId, login.contents.ptToken,
                    login.contents.userState, login.contents.loginType);
            // The session is marked active before the branch, so each of the three paths runs with
            // the login already stored.
            UserInfoStore.getInstance().setSessionActive(true);
            
            // bind mobile if not set
            if (login.contents.userState == 1) {
                Intent intent = new Intent(activity, BindPhoneActivity.class);
                intent.putExtra("login_type", login.contents.loginType);
                activity.startActivity(intent);
                activity.finish();
            } else if (login.contents.userState == 2) {
                Intent i = new Intent(activity, ChoiceLikeActivity.class);
                i.putExtra("from_login", true);
                activity.startActivity(i);
                activity.finish();
            } else {
                activity.showLoadingDialog();
                activity.loginChat(login);
            }
            
        }
    }
}
