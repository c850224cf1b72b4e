/*
 * Finishes CustomCenterActivity when its back view is clicked, without setting a result.
 */
package cn.selraria.pd.activity;

import android.view.View;

class CustomCenterBackClickListener implements View.OnClickListener {
    final CustomCenterActivity activity;

    CustomCenterBackClickListener(CustomCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
