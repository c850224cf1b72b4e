/*
 * Handles the personal-center response. It saves the returned user info in UserInfoStore, binds it
 * to the fragment and shows the technology scores. Failures are left to the base class.
 */
package cn.selraria.pd.fragment;

import app.api.ResponseCallback;
import cn.selraria.pd.remote.response.PersonCenterResult;
import cn.selraria.pd.util.UserInfoStore;

class PersonCenterCallback2 extends ResponseCallback {
    final FragmentPersonalCenter owner;

    PersonCenterCallback2(FragmentPersonalCenter fragmentpersonalcenter, int i) {
        super(i);
        owner = fragmentpersonalcenter;
    }

    @Override
    public void onSuccess(Object obj) {
        PersonCenterResult personcenterresult = (PersonCenterResult) obj;
        // The result is cast without a null check. The user info is stored before the view is
        // bound.
        UserInfoStore.getInstance().saveUserInfo(owner.getActivity(), personcenterresult.contents.userInfo);
        owner.bindUserInfo(personcenterresult.contents.userInfo);
        owner.showScores(personcenterresult.contents.userTechnologyScoreMerge);
    }
}
