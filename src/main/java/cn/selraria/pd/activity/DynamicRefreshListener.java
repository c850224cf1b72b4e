/*
 * Click handler that asks the dynamic screen to load its club list again by calling loadClubs.
 */
package cn.selraria.pd.activity;

import android.view.View;

class DynamicRefreshListener implements View.OnClickListener {
    final PersonalCenterDynamicActivity activity;

    DynamicRefreshListener(PersonalCenterDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadClubs();
    }
}
