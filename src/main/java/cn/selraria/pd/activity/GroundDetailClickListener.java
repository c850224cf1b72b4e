/*
 * Single click handler for the venue detail screen that acts on the clicked view's id. Its cases
 * are back, discussion, error sheet, map, phone call, publishing an activity and sharing. Several
 * branches read GroundDetailActivity's venue, so they depend on the venue having been loaded.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import cn.selraria.pd.R;
import cn.selraria.pd.util.CallPhoneDialog;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.view.ActionSheet;
import cn.selraria.pd.view.GeoPoint;

class GroundDetailClickListener implements View.OnClickListener {
    final GroundDetailActivity activity;

    GroundDetailClickListener(GroundDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        int id = view.getId();
        // The first three tests compare against the ids of the activity's button fields, and the
        // rest against fixed layout ids; they run in order and the first match wins.
        if (id == this.activity.backButton.getId()) {
            activity.finish();
        } else if (id == this.activity.discussButton.getId()) {
            Intent intent = new Intent(activity.getApplicationContext(), GroundDiscussActivity.class);
            intent.putExtra("venueId", this.activity.venue.getSpaceTypeId());
            // The discussion screen is started for a result with request code 4099, which comes
            // back to the activity in onActivityResult.
            activity.startActivityForResult(intent, 4099);
        } else if (id == this.activity.debugButton.getId()) {
            // The theme is applied to the activity before the sheet is created, so the sheet is
            // built under ActionSheetStyleIOS7.
            activity.setTheme(R.style.ActionSheetStyleIOS7);
            ActionSheet.create(this.activity, this.activity.getSupportFragmentManager())
                    .setCancelTitle(R.string.cancel)
                    .setItems(GroundDebugActivity.errorMessages)
                    .setCancelable(true)
                    .setListener(this.activity.shareSheetListener)
                    .show();
        } else if (id == R.id.tmp_linearlayout_4) {
            // If either coordinate is missing, the map screen does not open and an error toast is
            // shown instead.
            if (this.activity.venue.getVenueLongitude() == null || this.activity.venue.getVenueLatitude() == null) {
                ToastUtil.showToast(this.activity, "场馆信息错误");
            } else {
                GeoPoint geoData = new GeoPoint();
                geoData.latitude = this.activity.venue.getVenueLatitude();
                geoData.longitude = this.activity.venue.getVenueLongitude();
                Intent intent = new Intent(this.activity, VenueDetailActivity.class);
                intent.putExtra("venue_info", geoData);
                activity.startActivity(intent);
            }
        } else if (id == R.id.call_phone) {
            String phone = this.activity.venue.getSchedulePhone();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToast(this.activity, "场馆电话错误");
            } else {
                // A non-empty phone number goes to a new CallPhoneDialog, which shows its tip for
                // that number.
                new CallPhoneDialog(this.activity).showTip(phone);
            }
        } else if (id == R.id.id_index_publish_activity) {
            this.activity.loadMyClubs();
        }else if (id == R.id.id_shar_venue) {
            String venueName = this.activity.venue.getVenueName();
            String text = "咱们约" + venueName + "，查看详情。";
            // The share link is built from the venue's space type id, while the longer title text
            // embeds the helper's general share URL. The venue name serves as the share title, and
            // placeholderBitmap from GroundImageLoadListener is the preview.
            String shareUrl2 = this.activity.shareHelper.getVenueShareUrl(this.activity.venue.getSpaceTypeId());
            //分享的字段
            String title = "【派队】咱们一起去" + venueName + "运动，查看详情 " + this.activity.shareHelper.getShareUrl();
            //分享标题
            String shareTitle = venueName;
            //分享预览图
            Bitmap shareBitmap = this.activity.placeholderBitmap;
            this.activity.shareHelper.setShareContent(shareTitle, shareBitmap, text, title, shareUrl2);
            this.activity.shareHelper.openShareBoard();

        }
    }

}
