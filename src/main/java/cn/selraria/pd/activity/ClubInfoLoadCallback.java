package cn.selraria.pd.activity;

import app.api.ResponseCallback;
import cn.selraria.pd.remote.response.ResultClubGetClubInfo;

/**
 * First load of the club detail screen: the club from the reply replaces the one passed in, then
 * the screen binds its views (showClub).
 */
class ClubInfoLoadCallback extends ResponseCallback {
    final ClubDetailActivity activity;

    ClubInfoLoadCallback(ClubDetailActivity activity, int requestCode) {
        super(requestCode);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        ResultClubGetClubInfo result = (ResultClubGetClubInfo) response;
        if (result == null || result.contents == null || result.contents.clubInfoList == null
                || result.contents.clubInfoList.isEmpty()) return;
        activity.clubInfo = result.contents.clubInfoList.get(0);
        showClub();
    }

    void showClub() {
        activity.bindViews();
    }
}
