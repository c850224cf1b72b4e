package cn.selraria.pd.activity;

/**
 * Reload of the club detail screen after a change: the header and tab counts are filled again.
 */
class ClubInfoReloadCallback extends ClubInfoLoadCallback {

    ClubInfoReloadCallback(ClubDetailActivity activity, int requestCode) {
        super(activity, requestCode);
    }

    @Override
    void showClub() {
        activity.fillViews();
    }
}
