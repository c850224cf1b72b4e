/*
 * Opens the profile screen of the user whose id is stored in the clicked view's tag, unless that
 * id is the signed-in user's own.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.util.UserInfoStore;

class ClubEventDetailUserClickListener implements View.OnClickListener {
    final ClubEventDetailActivity activity;

    ClubEventDetailUserClickListener(ClubEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag's string form must parse as a long; a null tag becomes "null" and Long.valueOf
        // throws NumberFormatException.
        long userId = Long.valueOf(String.valueOf(v.getTag()));
        if (userId != UserInfoStore.getInstance().loadLocalUserInfo(activity).userId) {
            Intent personalIntent = new Intent(activity, CustomCenterActivity.class);
            personalIntent.putExtra("USER_ID", userId);
            activity.startActivity(personalIntent);
        }
    }
}
