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
        // Once retryCount reaches 2 the outcome is acted on at once. Before that it is stored in
        // nextStep (0 failed, 1 succeeded) for later.
        if (owner.retryCount >= 2) {
            owner.startActivityAndFinish(LoadingActivity.class);
        } else {
            owner.nextStep = 0;
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (object != null) {
            owner.loginResult = (ResultLoginMobileLogin) object;
            if (owner.retryCount >= 2) {
                owner.handleLoginResult();
            } else {
                owner.nextStep = 1;
            }
        }
    }
}
