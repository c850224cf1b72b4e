/*
 * Opens the profile screen of the user shown in a praise row when its avatar is tapped, and does
 * nothing when that user is the signed-in user.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.CustomCenterActivity;
import cn.selraria.pd.util.UserInfoStore;

class UserProfileClickListener implements View.OnClickListener {
    final PraiseUserAdapter adapter;
    private final long userId;

    UserProfileClickListener(PraiseUserAdapter adapter, long userId) {
        this.adapter = adapter;
        // The id is captured at bind time, so a tap opens the user the row showed when it was
        // bound.
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        if (userId != UserInfoStore.getInstance().loadLocalUserInfo(adapter.context).userId) {
            Intent intent = new Intent(adapter.context, CustomCenterActivity.class);
            intent.putExtra("USER_ID", userId);
            adapter.context.startActivity(intent);
        }
    }
}
