/*
 * Click handler that finishes FriendListActivity, closing the friend list when its close view is
 * clicked.
 */
package cn.selraria.pd.activity;

import android.view.View;

class FriendListCloseListener implements View.OnClickListener {
    final FriendListActivity activity;

    FriendListCloseListener(FriendListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }

}
