/*
 * Handles the reply to saving the user's sport types. The returned user info is stored first, then
 * the path depends on owner.fromLogin.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.remote.response.ResultUserEditUserSportTypes;
import cn.selraria.pd.util.UserInfoStore;

import app.api.ResponseCallback;

class SportTypeSaveCallback3 extends ResponseCallback {

    final SprotTypeActivity owner;

    SportTypeSaveCallback3(SprotTypeActivity owner, int requestId) {
        super(requestId);
        this.owner = owner;
    }

    @Override
    public void onFailureCode(int resultCode) {
        super.onFailureCode(resultCode);
    }

    @Override
    public void onSuccess(Object object) {
        if (object != null) {
            ResultUserEditUserSportTypes result = (ResultUserEditUserSportTypes) object;
            UserInfoStore.getInstance().saveUserInfo(owner,
                    result.contents.userInfo);
            /********************
             * easemob login
             *********************/
            if (owner.fromLogin) {
                owner.chatLoginHelper = new com.easemob.chatuidemo.activity.HXLoginUtil(owner,
                        owner.handler);
                owner.chatLoginHelper.login(result.contents.userInfo
                        .getHxUserName(), result.contents.userInfo
                        .getHxPasswd());
            } else {
                owner.setResult(8001);
                owner.finish();
            }
        }
    }
}
