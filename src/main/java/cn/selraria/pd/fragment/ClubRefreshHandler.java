package cn.selraria.pd.fragment;

import android.os.Handler;
import android.os.Message;

class ClubRefreshHandler extends Handler {
    final FragmentClub owner;

    ClubRefreshHandler(FragmentClub fragmentclub) {
        super();
        owner = fragmentclub;
    }

    @Override
    public void dispatchMessage(Message message) {
        // Overriding dispatchMessage means every message, whatever its what, starts refreshing.
        owner.clubListView.setRefreshing(true);
    }
}
