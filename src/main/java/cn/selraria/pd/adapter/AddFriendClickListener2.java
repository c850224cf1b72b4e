/*
 * Handles a tap on a praise row's add-friend button by opening the add-friend dialog for that
 * row's user and setting the button text to 加好友.
 */
package cn.selraria.pd.adapter;

import android.view.View;

import cn.zendavan.base.domain.vo.activity.UserPraiseInfoList;

class AddFriendClickListener2 implements View.OnClickListener {
    final PraiseUserAdapter adapter;
    private final UserPraiseInfoList praiseInfo;
    private final PraiseUserAdapter.PraiseViewHolder holder;

    AddFriendClickListener2(PraiseUserAdapter adapter, UserPraiseInfoList praiseInfo, PraiseUserAdapter.PraiseViewHolder holder) {
        this.adapter = adapter;
        this.praiseInfo = praiseInfo;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is shown here; the row switches to 申请中 on a later bind, after addSuccess
        // marks the user with isFriend 1.
        adapter.friendRequester.showAddDialog(praiseInfo.getUserId());
        holder.addText.setText("加好友");
    }
}
