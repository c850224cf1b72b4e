/*
 * Handles the server reply to the club save started by CreatClubActivity.SaveClubThread. Both
 * paths dismiss the progress dialog first, and errors go to the activity's handler as what 4353
 * messages, which CreatClubHandler shows as toasts. If the activity holds no clubInfo, success
 * shows a SuccessDialog wired to the activity's callback. Otherwise a returned club ends the
 * screen with result 4099.
 */
package cn.selraria.pd.activity;

import android.os.Message;

import cn.selraria.pd.R;
import cn.selraria.pd.remote.response.ResultClubCreateClubInfo;
import cn.selraria.pd.view.SuccessDialog;
import app.api.ResponseCallback;

class CreatClubResponseCallback extends ResponseCallback {
    final CreatClubActivity.SaveClubThread owner;

    CreatClubResponseCallback(CreatClubActivity.SaveClubThread owner, int resumeSessionRequired) {
        super(resumeSessionRequired);
        this.owner = owner;
    }

    @Override
    public void onFailureCode(int errorCode) {
        super.onFailureCode(errorCode);
        owner.activity.progressDialog.dismiss();
        Message msg = new Message();
        msg.what = 4353;
        // The text is resolved from a string resource here, so the handler only has to display
        // msg.obj.
        msg.obj = owner.activity.getResources().getString(
                R.string.psersonal_info_save_upload_info_error);
        owner.activity.handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(Object response) {
        // Dismissed before the null check, so the dialog closes even when the response is empty.
        owner.activity.progressDialog.dismiss();
        if (response == null) return;
        ResultClubCreateClubInfo clubCreateClubInfo = (ResultClubCreateClubInfo) response;
        if (owner.activity.clubInfo == null) {
            owner.activity.resultClubInfo = clubCreateClubInfo.contents.clubInfo;
            owner.activity.alertView = new SuccessDialog(owner.activity);
            owner.activity.alertView.buildDialog();
            owner.activity.alertView
                    .setBackgroundResource(R.drawable.icon_create_club_success);
            owner.activity.alertView.setRemindText(owner.activity
                    .getString(R.string.club_create_clubinfo_dialo_tip));
            owner.activity.alertView.setListener(owner.activity.callback);
            owner.activity.alertView.show();
        } else {
            // A reply without a club is reported as a submit error through the handler instead of
            // closing the screen.
            if (clubCreateClubInfo.contents.clubInfo != null) {
                owner.activity.setResult(4099);
                owner.activity.finish();
            } else {
                Message msg = new Message();
                msg.what = 4353;
                msg.obj = "提交错误";
                owner.activity.handler.sendMessage(msg);
            }
        }
    }
}
