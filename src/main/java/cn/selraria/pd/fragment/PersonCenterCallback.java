/*
 * Handles the personal-center reply: it stores the returned user info locally only when the page
 * belongs to the signed-in owner, then binds it into the fragment's view.
 */
package cn.selraria.pd.fragment;

import app.api.ResponseCallback;
import cn.selraria.pd.remote.response.PersonCenterResult;
import cn.selraria.pd.util.UserInfoStore;

class PersonCenterCallback extends ResponseCallback {
    final PersonalCenter center;

    PersonCenterCallback(PersonalCenter center, int request) {
        super(request);
        this.center = center;
    }

    @Override
    public void onFailureCode(int code) {
        super.onFailureCode(code);
    }

    @Override
    public void onSuccess(Object object) {
        if (object != null) {
            PersonCenterResult result = (PersonCenterResult) object;
            if (result.contents.userInfo != null) {
                if(center.isOwner){
                    UserInfoStore.getInstance().saveUserInfo(center.getActivity(), result.contents.userInfo);
                }
                // getView() is null when the fragment has no view, e.g. when the reply arrives
                // after the view is destroyed; binding is then skipped.
                if (center.getView() != null) {
                    center.bindUserInfo(center.getView(), result.contents.userInfo);
                    center.bindHomePage(result);
                }
            }
        }
    }
}
