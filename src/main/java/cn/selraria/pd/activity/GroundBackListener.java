/*
 * Back button handler that finishes GroundActivity, returning to whichever screen opened it.
 */
package cn.selraria.pd.activity;

import android.view.View;

class GroundBackListener implements View.OnClickListener {
    final GroundActivity activity;

    GroundBackListener(GroundActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
