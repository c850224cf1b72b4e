/*
 * Opens ChoiceOccActivity for a result under request code 4097, so its answer comes back to
 * OccupationActivity's onActivityResult.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;

class OccupationChoiceClickListener implements View.OnClickListener {
    final OccupationActivity activity;
    
    OccupationChoiceClickListener(OccupationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(activity, ChoiceOccActivity.class);
        activity.startActivityForResult(intent, 4097);
    }
}
