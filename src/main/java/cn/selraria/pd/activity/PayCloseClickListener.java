/*
 * Click listener that finishes the owning PayActivity, whichever view was clicked.
 */
package cn.selraria.pd.activity;

import android.view.View;

class PayCloseClickListener implements View.OnClickListener {
    final PayActivity activity;
    
    PayCloseClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
