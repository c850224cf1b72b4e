/*
 * Applies a pick from the activity sheet to the photo publish screen.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.view.ActionSheet;

class ActivitySelectListener implements ActionSheet.ActionSheetListener {

    final PublishPhotoActivity owner;

    ActivitySelectListener(PublishPhotoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed(ActionSheet actionSheet, boolean isCancel) {
        // do nothing
    }

    @Override
    public void onItemSelected(ActionSheet actionSheet, int which) {
        // which is a sheet position used as an index into owner.activities, so the sheet must list
        // items in that same order.
        owner.publishActivityButton.setText(owner.activities.get(which).getActivityName());
        owner.activityId = owner.activities.get(which).getActivityId();
    }
}
