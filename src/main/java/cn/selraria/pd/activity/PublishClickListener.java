/*
 * Dispatches clicks on the publish screen by view id. Back cancels, and the four time rows open
 * the shared date-time picker aimed at their own input. The address row opens location search,
 * submit sends the form, and the poster row opens a photo-source sheet. Unknown ids fall to an
 * empty default.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.R;
import cn.selraria.pd.view.ActionSheet;

class PublishClickListener implements View.OnClickListener {
    final PublishActivityActivity activity;

    PublishClickListener(PublishActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.id_index_back:
                activity.finishCancelled(false);
                break;
            case R.id.please_activity_begin_time://开始时间
                // One picker serves all four time fields; the input passed in is the one the
                // dialog targets.
                activity.dateTimePicker.showDateTimeDialog(activity.activityBeginTimeInput);
                break;
            case R.id.please_activity_over_time://结束时间
                activity.dateTimePicker.showDateTimeDialog(activity.activityEndTimeInput);
                break;
            case R.id.please_activity_apply_begin_time://报名开始时间
                activity.dateTimePicker.showDateTimeDialog(activity.applyBeginTimeInput);
                break;
            case R.id.please_activity_apply_over_time://报名结束时间
                activity.dateTimePicker.showDateTimeDialog(activity.applyEndTimeInput);
                break;
            case R.id.index_publish_activity_address:
                Intent intent = new Intent(activity, SearchLocationActivity.class);
                // The chosen place comes back through onActivityResult with request code 4097.
                activity.startActivityForResult(intent, 4097);
                break;
            case R.id.index_publish_activity_submit://提交
                activity.submitActivity();
                break;
            case R.id.activity_upload_poster:// 上传海报
                // Cancels any poster load in progress before a new source is chosen.
                activity.imageLoader.cancel();
                // The theme is set before ActionSheet.create, so the sheet is built under this
                // style.
                activity.setTheme(R.style.ActionSheetStyleIOS7);
                ActionSheet.create(activity, activity.getSupportFragmentManager())
                        .setCancelTitle(R.string.cancel)
                        .setItems(PublishActivityActivity.PHOTO_SOURCE_OPTIONS)
                        .setCancelable(true)
                        .setListener(activity.actionSheetListener).show();
                break;
            default:
        }
    }
}
