/*
 * Handles clicks on the main pop-up menu and its backdrop, and logs one analytics event for every
 * click before acting on the view id. Ids 101 and 102 call sendToClub with that id and close the
 * menu by unchecking the add toggle. Id 103 shares a club only when a session is active and shows
 * a login tip otherwise.
 */
package cn.selraria.pd.activity;

import android.view.View;

import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import analytics.Analytics;

class MainTabClickListener implements View.OnClickListener {

    final MainActivity activity;
    
    MainTabClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Analytics.onEvent(activity, "1006");

        switch (v.getId()) {
            
            case 101:
                activity.sendToClub(101);
                activity.addCheckBox.setChecked(false);
				break;
                
            case 102:
                activity.sendToClub(102);
                activity.addCheckBox.setChecked(false);
                break;
                
            case 103:
                if (!UserInfoStore.getInstance().getSessionActive()) {
                    ToastUtil.showLoginTip(activity);
                } else {
                    activity.addCheckBox.setChecked(false);
                    activity.shareClub();
                    activity.shareHelper.openShareBoard();
                }
                break;

            default:
                // Any other view closes the menu if it is popLayout and flips the add toggle
                // otherwise. setChecked fires any checked-change listener on the toggle.
                if (v.getId() == activity.popLayout.getId()) {
                    activity.addCheckBox.setChecked(false);
                } else {
                    activity.addCheckBox.setChecked(!activity.addCheckBox.isChecked());
                }
        }
  
    }
}
