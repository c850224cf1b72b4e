/*
 * On a tap, looks up the user at the bound position in the member list and asks the adapter's
 * friendHelper to show the add dialog for that user's id.
 */
package cn.selraria.pd.adapter;

import android.view.View;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

class UserItemClickListener implements View.OnClickListener {
    final MemberListAdapter adapter;
    private final int position;

    UserItemClickListener(MemberListAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        // Read when the tap happens, so the position must still be valid for getItems.
        UserInfoVo user = adapter.getItems().get(position);
        long userId = user.getUserId();

        adapter.friendHelper.showAddDialog(userId);
    }
}
