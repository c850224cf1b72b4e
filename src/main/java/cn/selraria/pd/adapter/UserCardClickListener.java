/*
 * Opens the member card for the tapped member list entry, unless that entry is the signed-in user.
 * It compares the member's user id with the id in the locally stored user info.
 */
package cn.selraria.pd.adapter;

import android.view.View;

import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

class UserCardClickListener implements View.OnClickListener {
    final MemberListAdapter adapter;
    private final int position;

    UserCardClickListener(MemberListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // 点击自己时不弹出名片
        if (adapter.getItem(position).getUserId().longValue() != UserInfoStore.getInstance().loadLocalUserInfo(adapter.context).userId) {
            ToastUtil.startCustomCenter(adapter.getContext(), adapter.getItem(position));
        }
    }
}
