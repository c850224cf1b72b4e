/*
 * Opens a member's profile when their head image is tapped, unless the member is the locally
 * stored user, in which case nothing happens.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.CustomCenterActivity;
import cn.selraria.pd.util.UserInfoStore;

class MemberHeadClickListener implements View.OnClickListener {
    final MemberListAdapter2 outer;

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(outer.getContext(), CustomCenterActivity.class);
        // Compares the member's id with the userId from UserInfoStore's local user info; the row
        // is read by position at click time, and a null member id would throw on longValue.
        if (outer.getItems().get(position).getUserInfo().getUserId().longValue() != UserInfoStore.getInstance().loadLocalUserInfo(outer.getContext()).userId) {
            intent.putExtra("USER_ID", outer.getItems().get(position).getUserInfo().getUserId());
            outer.getContext().startActivity(intent);
        }
    }

    private final int position;

    MemberHeadClickListener(final MemberListAdapter2 outer, final int position) {
        this.outer = outer;
        this.position = position;
    }
}
