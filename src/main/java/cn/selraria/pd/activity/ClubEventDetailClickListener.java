/*
 * Routes clicks on the club event detail screen by view id. The more button toggles a popup and
 * back finishes with a result. The photo, discussion, location and join-club buttons each first
 * need an active session and show a login tip otherwise. The screens they open get their data from
 * the activity's activityInfo, clubInfo and activityId fields, so those must already be loaded.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.datatype.PageBackTypeDate;
import android.content.Intent;
import android.view.View;

import cn.selraria.pd.R;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.GeoPoint;

class ClubEventDetailClickListener implements View.OnClickListener {
    final ClubEventDetailActivity activity;

    ClubEventDetailClickListener(ClubEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.imgbtn_event_more:
                // Toggling, rather than always showing, lets a second tap on the same button close
                // the popup.
                if (activity.morePopup.isShowing()) {
                    activity.morePopup.dismiss();
                } else {
                    activity.morePopup.showAsDropDown(activity.moreButton);
                }
                break;
            case R.id.event_detail_new_bottom_center:
                // Without a session the break leaves the switch, so no screen is opened.
                if (!UserInfoStore.getInstance().getSessionActive()) {
                    ToastUtil.showLoginTip(activity);
                    break;
                } else {
                    intent = new Intent(activity, PublishPhotoActivity.class);
                    intent.putExtra("club_info", activity.clubInfo);
                    intent.putExtra("activity_info", activity.activityInfo);
                    // The reply returns under request code 4097, which keeps it apart from the
                    // discussion screen's result code below.
                    activity.startActivityForResult(intent, 4097);
                    break;
                }

            case R.id.id_index_btn_back:
                activity.finishWithResult();
                break;
            case R.id.event_detail_new_bottom_right:
                // 讨论
                if (!UserInfoStore.getInstance().getSessionActive()) {
                    ToastUtil.showLoginTip(activity);
                    break;
                }
                intent = new Intent(activity, DiscussActivity.class);
                intent.putExtra("activityname", "ClubEventDetailActivity");
                intent.putExtra("commenttype", 1);
                intent.putExtra("commentValue", activity.activityId);
                activity.startActivityForResult(intent, PageBackTypeDate.ACTIVITY_RESULT_DISCUSS);
                break;
            case R.id.ll_event_detail_location:
                if (!UserInfoStore.getInstance().getSessionActive()) {
                    ToastUtil.showLoginTip(activity);
                    break;
                }
                // Packs the event's address and coordinates into one GeoPoint extra for the venue
                // screen; activityInfo must be non-null here.
                GeoPoint geoPoint = new GeoPoint();
                geoPoint.name = activity.activityInfo.getActivityAddress();
                geoPoint.latitude = activity.activityInfo.getLatitude();
                geoPoint.longitude = activity.activityInfo.getLongitude();
                intent = new Intent(activity, VenueDetailActivity.class);
                intent.putExtra("venue_info", geoPoint);
                activity.startActivity(intent);
                break;
            case R.id.club_detail_join_new_club:
                if (!UserInfoStore.getInstance().getSessionActive()) {
                    ToastUtil.showLoginTip(activity);
                    break;
                }
                // The join-club button's action is the activity's shareClub.
                activity.shareClub();
                break;
            default:
                break;
        }
    }
}
