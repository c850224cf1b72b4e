/*
 * Applies a sign-in reply to the list item at the position captured at request time, then redraws
 * the whole list. It acts only when the reply carries activityMemberInfo. A signInType of 2 sets
 * the sign-in state to 2; any other type adds one to the club activity user count and sets the
 * state to 1. A failure code sets the fragment's autoRefresh flag.
 */
package cn.selraria.pd.fragment;

import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.remote.response.ResultActivityRecognition;

import app.api.ResponseCallback;

class SignInResultCallback extends ResponseCallback {
    final IndexDynamic dynamic;
    /**
     * The index refers to the adapter's items as they were when the request was made and is not
     * checked against the current list.
     */
    private final int position;
    private final int signInType;

    SignInResultCallback(IndexDynamic dynamic, int requestId, int position, int signInType) {
        super(requestId);
        this.dynamic = dynamic;
        this.position = position;
        this.signInType = signInType;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            if (((ResultActivityRecognition) result).contents.activityMemberInfo != null) {
                ActivityInfoVo activityInfoVo = null;
                DynamicInfoVo info = this.dynamic.adapter.getItems().get(this.position).info;
                if (this.dynamic.adapter.getItems().get(this.position).type == 0) {
                    activityInfoVo = info.getActivityInfo();
                } else if (this.dynamic.adapter.getItems().get(this.position).type == 1) {
                    activityInfoVo = info.getActivityInfo();
                }
                if (this.signInType == 2) {
                    activityInfoVo.setSignInState(2);
                } else {
                    // For example, a count of 5 becomes 6, and the state is then set to 1.
                    activityInfoVo.setClubActivityUserNum(activityInfoVo.getClubActivityUserNum() + 1);
                    activityInfoVo.setSignInState(1);
                }
                // The whole list is redrawn because only the model was changed, not any row view.
                this.dynamic.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailureCode(int status) {
        super.onFailureCode(status);
        // With autoRefresh true, the next "refresh_club" broadcast handled by IndexDynamicReceiver
        // starts a refresh at once.
        this.dynamic.autoRefresh = true;
    }
}
