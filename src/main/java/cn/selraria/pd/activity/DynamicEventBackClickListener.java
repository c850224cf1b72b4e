/*
 * Finishes DynamicEventConnetActivity when its back view is clicked, without setting a result.
 */
package cn.selraria.pd.activity;

import android.view.View;

class DynamicEventBackClickListener implements View.OnClickListener {
    final DynamicEventConnetActivity activity;

    DynamicEventBackClickListener(DynamicEventConnetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
