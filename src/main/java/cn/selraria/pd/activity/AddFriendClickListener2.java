/*
 * Click handler for the add-friend screen that opens AddFriendSearchActivity, using the add-friend
 * activity both as the Intent's context and to start it.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;

class AddFriendClickListener2 implements View.OnClickListener {
    final AddFriendActivity activity;

    AddFriendClickListener2(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddFriendSearchActivity.class);
        activity.startActivity(intent);
    }
}
