/*
 * Handles the reply to an activity create request. Failure posts a message to the owner's handler
 * whose obj is a localized error string. Success passes the returned contents to sendCreateResult.
 */
package cn.selraria.pd.activity;

import android.os.Message;

import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.ResultCreateActivityInfo;

import app.api.ResponseCallback;

class ActivityUploadCallback extends ResponseCallback {

    final PublishActivityActivity.CreateActivityThread owner;

    ActivityUploadCallback(PublishActivityActivity.CreateActivityThread owner, int requestId) {
        super(requestId);
        this.owner = owner;
    }

    @Override
    public void onFailureCode(int resultCode) {
        super.onFailureCode(resultCode);
        // The dialog is dismissed before the message is posted, so the error is shown with no
        // dialog over it.
        owner.activity.progressDialog.dismiss();
        Message msg = new Message();
        msg.obj = owner.activity.getResources().getString(R.string.psersonal_info_save_upload_info_error);
        owner.activity.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(Object object) {
        // Dismissed before the null check, so a null object still clears the dialog and then does
        // nothing else.
        owner.activity.progressDialog.dismiss();
        if (object != null) {
            ResultCreateActivityInfo createActivity = (ResultCreateActivityInfo) object;
            owner.activity.sendCreateResult(createActivity.contents);
        }
    }
}
