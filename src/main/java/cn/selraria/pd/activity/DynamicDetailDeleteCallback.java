/*
 * Handles the reply to deleting a post from DynamicDetailActivity. Type 0 with a true flag counts
 * as a deletion, type 0 with a false flag shows a failure toast, and any other type shows the
 * server's message. Failures only reach the base class.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.datatype.PageBackTypeDate;
import android.content.Intent;

import cn.selraria.pd.netif.DelDyInfoResponse;
import cn.selraria.pd.util.ToastUtil;
import app.api.ResponseCallback;

class DynamicDetailDeleteCallback extends ResponseCallback {
    final DynamicDetailActivity activity;

    DynamicDetailDeleteCallback(DynamicDetailActivity activity, int resumeSessionRequired) {
        super(resumeSessionRequired);
        this.activity = activity;
    }

    @Override
    public void onFailureCode(int errorCode) {
        super.onFailureCode(errorCode);
    }

    @Override
    public void onSuccess(Object response) {
        DelDyInfoResponse singleLoginResponse = (DelDyInfoResponse) response;
        if (singleLoginResponse.getType() == 0) {
            if (singleLoginResponse.contents.flag) {
                ToastUtil.showToast(activity, "动态删除成功");
                // The result is set before exitPage, because a result set after the activity has
                // finished would not reach the caller.
                activity.setResult(PageBackTypeDate.ACTIVITY_RESULT_DY_DETAIL, new Intent());
                activity.dataChanged = true;
                activity.exitPage();
            } else {
                ToastUtil.showToast(activity, "动态删除失败");
            }
        } else {
            ToastUtil.showToast(activity, singleLoginResponse.message);
        }
    }
}
