/*
 * Stores a fetched user's info in the adapter's userCache under the user id as a string, then
 * rebinds the list so friend request rows show it. A null response, null contents or null user
 * info changes nothing.
 */
package cn.selraria.pd.adapter;

import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.remote.response.ResultUserGetUserInfo;

class UserInfoCallback extends ResponseCallback {
    final SystemNotifyAdapter adapter;

    UserInfoCallback(SystemNotifyAdapter adapter, int action) {
        super(action);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object object) {
        ResultUserGetUserInfo home = (ResultUserGetUserInfo) object;

        if (home == null || home.contents == null || home.contents.userInfo == null) {
            return;
        }
        UserInfoVo res = home.contents.userInfo;
        adapter.userCache.put(res.getUserId() + "", res);
        adapter.notifyDataSetChanged();
    }
}
