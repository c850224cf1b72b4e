/*
 * Applies a praise reply to DynamicDetailActivity by updating the praise list from the response
 * and marking the data changed. A null response goes to updatePraiseList as is, and failures only
 * reach the base class.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.netif.AddPraiseResponse;
import app.api.ResponseCallback;

class DynamicDetailPraiseCallback extends ResponseCallback {
    final DynamicDetailActivity activity;

    DynamicDetailPraiseCallback(DynamicDetailActivity activity, int resumeSessionRequired) {
        super(resumeSessionRequired);
        this.activity = activity;
    }

    @Override
    public void onFailureCode(int errorCode) {
        super.onFailureCode(errorCode);
    }

    @Override
    public void onSuccess(Object response) {
        AddPraiseResponse singleLoginResponse = (AddPraiseResponse) response;
        activity.updatePraiseList(singleLoginResponse);
        activity.dataChanged = true;
    }
}
