/*
 * Click listener that finishes the owning OccupationActivity, whichever view was clicked.
 */
package cn.selraria.pd.activity;

import android.view.View;

class OccupationCloseClickListener implements View.OnClickListener {
    final OccupationActivity activity;
    
    OccupationCloseClickListener(OccupationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
