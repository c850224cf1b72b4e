/*
 * Opens the profile screen of the member in the tapped row, but only when that member is not the
 * signed-in user.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.CustomCenterActivity;
import cn.selraria.pd.util.UserInfoStore;

class MemberProfileClickListener implements View.OnClickListener {

    final ClubMemberAdapter owner;

    private final int position;

    MemberProfileClickListener(ClubMemberAdapter owner,int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The intent is built before the check, so for the signed-in user it is dropped unused;
        // the member is read from the list by position at tap time.
        Intent intent = new Intent(owner.getContext(), CustomCenterActivity.class);

        if (owner.getItems().get(position).getUserInfo().getUserId() != UserInfoStore.getInstance()
                .loadLocalUserInfo(owner.getContext()).userId) {
            intent.putExtra("USER_ID", owner.getItems().get(position).getUserInfo().getUserId());
            owner.getContext().startActivity(intent);
        }
    }
}
