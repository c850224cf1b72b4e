/*
 * Forwards each broadcast delivered to it to the club events fragment by sending an empty message
 * 0 to its handler; the intent and its extras are ignored.
 */
package cn.selraria.pd.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClubEventsRefreshReceiver extends BroadcastReceiver {

    final ClubDetailEventsFragment fragment;

    ClubEventsRefreshReceiver(ClubDetailEventsFragment club) {
        fragment = club;
    }

    public void onReceive(Context context, Intent intent) {
        fragment.handler.sendEmptyMessage(0);
    }
}
