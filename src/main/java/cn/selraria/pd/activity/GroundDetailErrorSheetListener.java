/*
 * When an action sheet item is picked, opens GroundDebugActivity with the item's index as error_id
 * and the venue's space type id as venue_type_id. Dismissing the sheet does nothing.
 */
package cn.selraria.pd.activity;

import android.content.Intent;

import cn.selraria.pd.view.ActionSheet;

class GroundDetailErrorSheetListener implements ActionSheet.ActionSheetListener {
    final GroundDetailActivity activity;

    GroundDetailErrorSheetListener(GroundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ActionSheet actionSheet, int position) {
        Intent intent = new Intent(activity.getApplicationContext(), GroundDebugActivity.class);
        intent.putExtra("error_id", position);
        intent.putExtra("venue_type_id", this.activity.venue.getSpaceTypeId());
        activity.startActivity(intent);
    }

    @Override
    public void onDismissed(ActionSheet actionSheet, boolean canceled) {
    }

}
