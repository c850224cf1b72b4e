/*
 * Forwards every broadcast it receives to AddFriendActivity's handler as an empty message with
 * what 0; the intent and its extras are never read.
 */
package cn.selraria.pd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AddFriendReceiver extends BroadcastReceiver {
    final AddFriendActivity activity;

    AddFriendReceiver(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handler.sendEmptyMessage(0);

    }
}
