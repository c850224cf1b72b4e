/*
 * Fills FriendListActivity's friends from an already parsed ResultGetFriendListByUserId. A null
 * response changes nothing. Otherwise the list is cleared, refilled with userInfo and sorted
 * before the adapter is notified.
 */
package cn.selraria.pd.activity;

import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.remote.response.ResultGetFriendListByUserId;

import java.util.ArrayList;
import java.util.Collections;

class FriendListLoadCallback extends ResponseCallback {

    final FriendListActivity activity;

    FriendListLoadCallback(FriendListActivity activity, int requestCode) {
        super(requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            this.activity.friends.clear();

            ResultGetFriendListByUserId result = (ResultGetFriendListByUserId) obj;
            ArrayList<UserInfoVo> infoVoList = result.getContents().userInfo;

            if (infoVoList != null) {
                this.activity.friends.addAll(infoVoList);
                // FriendFirstLetterComparator puts entries whose first letter is null or empty
                // ahead of all others. It then sorts the rest in plain String order.
                Collections.sort(this.activity.friends,new FriendFirstLetterComparator(this));
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
