/*
 * Handles the splash start request. Success stores the returned token and auto-login data, marks
 * the user logged in and continues to login. Failure reissues the request while the owner's time
 * counter is below 3, then marks the user logged out.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.remote.response.ResultBackStart;
import cn.selraria.pd.util.UserInfoStore;

import app.api.ResponseCallback;

class SplashStartCallback extends ResponseCallback {

    final SplashActivity owner;

    SplashStartCallback(SplashActivity owner, int requestId) {
        super(requestId);
        this.owner = owner;
    }

    @Override
    public void onFailureCode(int resultCode) {
        super.onFailureCode(resultCode);
        /*
         * retry 3 time at most
         */
        if (owner.time < 3) {
            // The counter is incremented after the new request is sent.
            owner.requestStart();
            owner.time += 1;
        } else {
            // After the last retry no further request or navigation happens here.
            UserInfoStore.getInstance().setLoggedIn(false);
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (object != null) {
            ResultBackStart result = (ResultBackStart) object;
            UserInfoStore.getInstance().saveUserToken(owner, result.contents);

            // User id, token, state and login type are saved together so a later auto-login can be
            // rebuilt from them.
            UserInfoStore.getInstance().saveAutoLoginInfo(owner,
                    result.contents.userId, result.contents.ptToken,
                    result.contents.userState, result.contents.loginType);

            UserInfoStore.getInstance().setLoggedIn(true);
            owner.login();
        }
    }
}
