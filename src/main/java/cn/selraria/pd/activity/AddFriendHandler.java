/*
 * Any message this handler gets, whatever it carries, clears the friend adapter's contacts and
 * then calls loadMobileUserInfo on AddFriendActivity, so the reload starts from an empty contact
 * list.
 */
package cn.selraria.pd.activity;

import android.os.Handler;
import android.os.Message;

class AddFriendHandler extends Handler {
    final AddFriendActivity activity;

    AddFriendHandler(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        this.activity.friendAdapter.clearContacts();
        this.activity.loadMobileUserInfo();
    }
}
