/*
 * Response handler for saving sport types. On a non-null result it stores the returned user info
 * and then signals activity.handler with message 291.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.remote.response.ResultUserEditUserSportTypes;
import cn.selraria.pd.util.UserInfoStore;

import app.api.ResponseCallback;

class SportTypeSaveCallback2 extends ResponseCallback {
    final PersonSelectSportTypeActivity activity;

    SportTypeSaveCallback2(PersonSelectSportTypeActivity activity, int requestCode) {
        super(requestCode);
        this.activity = activity;
    }

    @Override
    public void onFailureCode(int i) {
        // A failure only goes to the superclass, and no 291 is sent.
        super.onFailureCode(i);
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            ResultUserEditUserSportTypes resultUserEditUserSportTypes = (ResultUserEditUserSportTypes) result;
            UserInfoStore.getInstance().saveUserInfo(activity, resultUserEditUserSportTypes.contents.userInfo);
            // Result handling is passed to the handler rather than done here, so setResult and
            // finish run on the handler's thread.
            activity.handler.sendEmptyMessage(291);
        }
    }
}
