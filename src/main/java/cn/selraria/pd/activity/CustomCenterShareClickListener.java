/*
 * Shows an add-friend dialog for the profile's user when clicked; the activity is passed both as
 * the first argument and as the second.
 */
package cn.selraria.pd.activity;

import android.view.View;

import cn.selraria.pd.util.AddFriendDialog;

class CustomCenterShareClickListener implements View.OnClickListener {
    final CustomCenterActivity activity;

    CustomCenterShareClickListener(CustomCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AddFriendDialog addFriendDialog = new AddFriendDialog(activity,
                activity);
        addFriendDialog.showAddDialog(activity.userId);
    }
}
