/*
 * Opens the contact invitation screen from the friend-contact adapter's context when the contacts
 * title row is tapped.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.InvitationContactActivity;

class ContactInviteClickListener implements View.OnClickListener {
    final FriendContactAdapter outer;

    @Override
    public void onClick(final View view) {
        outer.context.startActivity(new Intent(outer.context, InvitationContactActivity.class));
    }

    ContactInviteClickListener(final FriendContactAdapter outer) {
        this.outer = outer;
    }
}
