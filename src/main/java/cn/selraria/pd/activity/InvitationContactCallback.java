/*
 * Replaces the invitation adapter's friend list with the invited mobile users from a successful
 * response.
 */
package cn.selraria.pd.activity;

import app.api.ResponseCallback;
import cn.selraria.pd.remote.response.ResultMobileInvitationUserInfo;

class InvitationContactCallback extends ResponseCallback {
    final InvitationContactActivity activity;
    
    InvitationContactCallback(InvitationContactActivity activity, int requestCode) {
        super(requestCode);
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(Object result) {
        ResultMobileInvitationUserInfo response = (ResultMobileInvitationUserInfo) result;
        // Clearing first makes each response replace the list rather than add to it.
        activity.adapter.clearFriends();
        activity.adapter.addFriends(response.contents.inviteMoblieUser);
    }
}
