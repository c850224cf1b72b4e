/*
 * Fills CustomCenterActivity from the profile response: it shows the user info, technology scores
 * and friend button state, and stores two fields used to open chat. The response and its contents
 * must be non-null.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.remote.response.PersonCenterResult;
import app.api.ResponseCallback;

class CustomCenterInfoCallback extends ResponseCallback {
    final CustomCenterActivity activity;

    CustomCenterInfoCallback(CustomCenterActivity activity, int resumeSessionRequired) {
        super(resumeSessionRequired);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        PersonCenterResult result = (PersonCenterResult) response;
        activity.updateUserInfo(result.contents.userInfo);
        // headUrl gets the nickname and nickName gets the chat user name; the chat listeners pass
        // them on as userName and userId.
        activity.headUrl = result.contents.userInfo.getNickName();
        activity.nickName = result.contents.userInfo.getHxUserName();
        activity.showScores(result.contents.userTechnologyScoreMerge);
        activity.updateFriendButton(result.contents.userInfo.getApplyType());
    }
}
