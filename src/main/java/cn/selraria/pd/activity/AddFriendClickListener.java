/*
 * Click handler on FriendListActivity that opens AddFriendActivity with a plain intent that
 * carries no extras, leaving the friend list open beneath it.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;

class AddFriendClickListener implements View.OnClickListener {
    final FriendListActivity activity;

    AddFriendClickListener(FriendListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, AddFriendActivity.class);
        activity.startActivity(intent);
    }
}
