/*
 * Handles the HTTP reply to an activity edit request. The JSON body is parsed into a Result and
 * its type picks the outcome: 0 closes the screen with a positive result, 220 and any other value
 * show a toast and leave the screen open. A transport failure closes the screen without a result.
 * Every path first dismisses the owner's progress dialog.
 */
package cn.selraria.pd.activity;

import android.util.Log;

import cn.selraria.pd.remote.response.Result;
import cn.selraria.pd.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

class ActivityEditCallback extends app.callback.HttpCallback<String> {

    final PublishActivityActivity.UpdateActivityThread owner;

    ActivityEditCallback(PublishActivityActivity.UpdateActivityThread owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(HttpException httpException, String s) {
        owner.activity.progressDialog.dismiss();
        ToastUtil.showToast(owner.activity, "活动信息修改失败");
        owner.activity.finish();
    }

    @Override
    public void onSuccess(app.httpdata.HttpResponse2<String> responseInfo) {
        Result result;
        // A body that does not parse as Result will fail here, before the dialog is dismissed.
        result = JSON.parseObject(responseInfo.result, Result.class);
        Log.d("XUtilsHttpUtil", "response: " + responseInfo.result);

        // 0 is success, 220 means the activity has already started, and every other type is a
        // generic edit failure.
        if (result.type == 0) {
            owner.activity.progressDialog.dismiss();

            ToastUtil.showToast(owner.activity, "活动信息修改成功");
            owner.activity.finishWithResult(true);
        } else if (result.type == 220) {
            owner.activity.progressDialog.dismiss();
            ToastUtil.showToast(owner.activity, "活动已经开始,不能修改了！");
        } else {
            owner.activity.progressDialog.dismiss();
            ToastUtil.showToast(owner.activity, "活动编辑失败！");
        }
    }
}
