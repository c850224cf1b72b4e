/*
 * Finishes DynamicActivityConnetActivity when its back view is clicked, without setting a result.
 */
package cn.selraria.pd.activity;

import android.view.View;

class DynamicActivityBackClickListener implements View.OnClickListener {
    final DynamicActivityConnetActivity activity;

    DynamicActivityBackClickListener(DynamicActivityConnetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
