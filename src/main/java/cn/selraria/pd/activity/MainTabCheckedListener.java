/*
 * Forwards each tab change in the main RadioGroup to MainActivity.onTabSelected, passing the id of
 * the newly checked button.
 */
package cn.selraria.pd.activity;

import android.widget.RadioGroup;

class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    
    final MainActivity activity;
    
    MainTabCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.onTabSelected(checkedId);
    }
}
