/*
 * Turns a contact search reply into the flat list the friend adapter shows.
 */
package cn.selraria.pd.activity;

import cn.zendavan.base.domain.vo.user.MobileUserInfo;
import cn.selraria.pd.remote.response.ResultMobileGetMobileUserInfo;

import java.util.ArrayList;

import app.api.ResponseCallback;

class FriendSearchResultCallback extends ResponseCallback {

    final AddFriendActivity owner;

    FriendSearchResultCallback(AddFriendActivity owner, int requestId) {
        super(requestId);
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object object) {
        ResultMobileGetMobileUserInfo result = (ResultMobileGetMobileUserInfo) object;
        ArrayList<MobileUserInfo> infos = new ArrayList<MobileUserInfo>();
        // Marker entries are told apart only by type. The list always starts with a type 1 marker,
        // even when no user matched.
        MobileUserInfo flag = new MobileUserInfo();
        flag.setType(1);
        infos.add(flag);
        if (result.contents.mobileUserInfo != null && !result.contents.mobileUserInfo.isEmpty()) {
            infos.addAll(result.contents.mobileUserInfo);
        }
        // Example: 2 matches and 3 recommendations give [type 1, m1, m2, type 2, r1, r2, r3],
        // seven entries; with no recommendations the type 2 marker is left out.
        if (result.contents.recommendUserInfo != null && !result.contents.recommendUserInfo.isEmpty()) {

            MobileUserInfo flagRecommended = new MobileUserInfo();
            flagRecommended.setType(2);
            infos.add(flagRecommended);
            infos.addAll(result.contents.recommendUserInfo);
        }
        // Entries go to addContacts as built, markers included.
        owner.friendAdapter.addContacts(infos);
    }
}
