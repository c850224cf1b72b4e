/*
 * Loads the friend list from a raw HTTP JSON string. On success the activity's friends list is
 * emptied, parsed with the shared Gson, refilled from userInfo, sorted by first letter with
 * FriendListComparator, and the adapter is then notified.
 */
package cn.selraria.pd.activity;

import app.callback.HttpCallback;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.remote.response.ResultGetFriendListByUserId;
import cn.selraria.pd.util.JsonUtil;

import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.Collections;

import app.httpdata.HttpResponse2;

class FriendListCallback extends HttpCallback<String> {
    final FriendListActivity activity;

    FriendListCallback(FriendListActivity context) {
        this.activity = context;

    }

    @Override
    public void onSuccess(HttpResponse2<String> response) {
        // friends is cleared before parsing, so the new entries never mix with the previous list.
        this.activity.friends.clear();

        ResultGetFriendListByUserId result = JsonUtil.getGson().fromJson(response.result, ResultGetFriendListByUserId.class);
        ArrayList<UserInfoVo> infoVoList = result.getContents().userInfo;

        if (infoVoList != null) {
            this.activity.friends.addAll(infoVoList);
            Collections.sort(this.activity.friends,new FriendListComparator(this));
            this.activity.adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onFailure(HttpException exception, String message) {

    }
}
