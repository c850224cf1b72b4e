/*
 * Handles a tap on a contact row's add-friend button by reading that row's user id from the
 * adapter and asking the adapter's AddFriendDialog to show the add dialog for it.
 */
package cn.selraria.pd.adapter;

import android.view.View;

class AddFriendClickListener implements View.OnClickListener {
    final FriendContactAdapter outer;

    private final int position;

    @Override
    public void onClick(final View v) {
        // The contact is looked up by position at click time, so a list changed after binding
        // gives a different contact or an out-of-range index.
        final long userId = outer.contacts.get(position).getUserId();
        outer.helper.showAddDialog(userId);
    }

    AddFriendClickListener(final FriendContactAdapter outer, final int position) {
        this.outer = outer;
        this.position = position;
    }
}
