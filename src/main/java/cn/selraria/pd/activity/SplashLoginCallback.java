package cn.selraria.pd.activity;

import cn.selraria.pd.remote.response.ResultLoginMobileLogin;

import app.api.ResponseCallback;

class SplashLoginCallback extends ResponseCallback {

    final SplashActivity owner;

    SplashLoginCallback(SplashActivity owner, int requestId) {
        super(requestId);
        this.owner = owner;
    }

    @Override
    public void onFailureCode(int resultCode) {
        super.onFailureCode(resultCode);
        // Once curCount reaches 2 the outcome is acted on at once. Before that it is stored in
        // cmd (0 failed, 1 succeeded) for later.
        if (owner.curCount >= 2) {
            owner.startActivityAndFinish(LoadingActivity.class);
        } else {
            owner.cmd = 0;
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (object != null) {
            owner.rSLogin = (ResultLoginMobileLogin) object;
            if (owner.curCount >= 2) {
                owner.handleLoginResult();
            } else {
                owner.cmd = 1;
            }
        }
    }
}
