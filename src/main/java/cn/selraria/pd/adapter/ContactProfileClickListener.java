/*
 * Opens the profile screen for one contact, using the MobileUserInfo captured when the row was
 * bound.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.user.MobileUserInfo;
import cn.selraria.pd.activity.CustomCenterActivity;

class ContactProfileClickListener implements View.OnClickListener {
    final FriendContactAdapter outer;

    private final MobileUserInfo info;

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(outer.context, CustomCenterActivity.class);
        // The profile screen reads the user id from the USER_ID extra; this listener keeps the
        // object itself, so it does not depend on the row's position.
        intent.putExtra("USER_ID", info.getUserId());
        outer.context.startActivity(intent);
    }

    ContactProfileClickListener(final FriendContactAdapter outer, final MobileUserInfo info) {
        this.outer = outer;
        this.info = info;
    }
}
