package cn.selraria.pd.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClubRefreshReceiver extends BroadcastReceiver {
    final FragmentClub owner;

    ClubRefreshReceiver(FragmentClub fragmentclub) {
        super();
        owner = fragmentclub;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the "refresh_club" action posts message 0; other actions are ignored.
        if (intent.getAction().equals("refresh_club"))
            owner.handler.sendEmptyMessage(0);
    }
}
