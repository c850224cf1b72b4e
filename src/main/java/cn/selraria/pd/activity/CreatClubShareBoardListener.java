/*
 * Reacts to the share board after a club is shared: a() does nothing, and b() opens the club
 * detail through the owning callback's activity.
 */
package cn.selraria.pd.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

class CreatClubShareBoardListener implements SocializeListeners.UMShareBoardListener {
    final CreatClubShareCallback callback;

    CreatClubShareBoardListener(CreatClubShareCallback callback) {
        this.callback = callback;
    }
    @Override
    public void a() {
    }

    @Override
    public void b() {
        callback.activity.openClubDetail();
    }
}
