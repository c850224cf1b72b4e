/*
 * Hands the reply, cast to GetDynamicBaesUserInfoResponse, straight to
 * DynamicDetailActivity.showDetail with no checks of its own; onFailureCode only calls the base
 * class, so failures get its default handling.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.netif.GetDynamicBaesUserInfoResponse;
import app.api.ResponseCallback;

class DynamicDetailUserInfoCallback extends ResponseCallback {
    final DynamicDetailActivity activity;

    DynamicDetailUserInfoCallback(DynamicDetailActivity activity, int resumeSessionRequired) {
        super(resumeSessionRequired);
        this.activity = activity;
    }

    @Override
    public void onFailureCode(int errorCode) {
        super.onFailureCode(errorCode);
    }

    @Override
    public void onSuccess(Object response) {
        GetDynamicBaesUserInfoResponse singleLoginResponse = (GetDynamicBaesUserInfoResponse) response;
        activity.showDetail(singleLoginResponse);
    }
}
