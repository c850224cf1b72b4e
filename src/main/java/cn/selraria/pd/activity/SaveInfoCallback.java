/*
 * Handles the profile-save response for the personal info screen, reached through the
 * HeadUploadThread that owns it. Both outcomes dismiss the loading dialog and post a toast string
 * through messageHandler. On success with a result, a screen reached from login saves the user
 * info and moves on to ChoiceLikeActivity. Otherwise the screen closes with
 * finishWithResult(true).
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Message;

import cn.selraria.pd.R;
import cn.selraria.pd.remote.response.ResultUserEditUserInfo;
import cn.selraria.pd.util.UserInfoStore;

import app.api.ResponseCallback;

class SaveInfoCallback extends ResponseCallback {
    final PersonalInfoActivity.HeadUploadThread owner;

    SaveInfoCallback(PersonalInfoActivity.HeadUploadThread owner, int requestCode) {
        super(requestCode);
        this.owner = owner;
    }

    @Override
    public void onFailureCode(int i) {
        super.onFailureCode(i);
        //关闭环形
        owner.activity.loadingDialog.dismiss();
        // A message is built here rather than a toast shown directly, so messageHandler displays
        // the text.
        Message message = new Message();
        message.obj = owner.activity.getResources().getString(R.string.psersonal_info_save_upload_info_error);
        owner.activity.messageHandler.sendMessage(message);
    }

    @Override
    public void onSuccess(Object result) {
        //关闭环形
        owner.activity.loadingDialog.dismiss();
        Message message = new Message();
        message.obj = owner.activity.getResources().getString(R.string.psersonal_info_save_upload_info_suc);
        owner.activity.messageHandler.sendMessage(message);
        // The success toast is posted even when the result is null, and in that case nothing else
        // happens.
        if (result != null) {
            ResultUserEditUserInfo resultUserInfo = (ResultUserEditUserInfo) result;
            if (owner.activity.fromLogin) {
                UserInfoStore.getInstance().saveUserInfo(owner.context, resultUserInfo.contents);
                Intent sports = new Intent(owner.activity,
                        ChoiceLikeActivity.class);
                sports.putExtra("from_login", true);
                owner.activity.startActivity(sports);
                owner.activity.finish();
            } else {
                owner.activity.finishWithResult(true);
            }
        }
    }
}
