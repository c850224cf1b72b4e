/*
 * Click handler that finishes the personal-center dynamic screen, with no state saved and no
 * result set.
 */
package cn.selraria.pd.activity;

import android.view.View;

class DynamicFinishListener implements View.OnClickListener {
    final PersonalCenterDynamicActivity activity;

    DynamicFinishListener(PersonalCenterDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
