/*
 * Handles an action sheet whose positions match activity.clubList.clubs. The chosen club, the
 * current venue as the address and a fixed caller tag go to PublishActivityActivity. Dismissing
 * the sheet does nothing.
 */
package cn.selraria.pd.activity;

import android.content.Intent;

import cn.selraria.pd.view.ActionSheet;

class GroundPublishSheetListener implements ActionSheet.ActionSheetListener {
    final GroundDetailActivity activity;

    GroundPublishSheetListener(GroundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ActionSheet actionSheet, int position) {
        Intent intent = new Intent(activity.getApplicationContext(), PublishActivityActivity.class);
        // Position indexes clubList.clubs directly, so the sheet's items must appear in
        // that list's order.
        intent.putExtra("club_info", this.activity.clubList.clubs.get(position));
        intent.putExtra("activity_address", this.activity.venue);
        // activity_id holds the literal text GroundDetailActivity, which names the launching
        // screen for PublishActivityActivity.
        intent.putExtra("activity_id", "GroundDetailActivity");
        activity.startActivity(intent);
    }

    @Override
    public void onDismissed(ActionSheet actionSheet, boolean canceled) {
    }

}
