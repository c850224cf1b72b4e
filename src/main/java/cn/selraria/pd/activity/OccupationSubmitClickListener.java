/*
 * Click listener that hands any click to OccupationActivity.submit, which holds all the submit
 * logic.
 */
package cn.selraria.pd.activity;

import android.view.View;

class OccupationSubmitClickListener implements View.OnClickListener {
    final OccupationActivity activity;
    
    OccupationSubmitClickListener(OccupationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.submit();
    }
}
