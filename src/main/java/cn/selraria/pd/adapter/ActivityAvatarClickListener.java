/*
 * Opens a member's profile screen when a small member avatar in an activity row is tapped, and
 * does nothing when that avatar belongs to the signed-in user.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.CustomCenterActivity;
import cn.selraria.pd.util.UserInfoStore;

//活动头像的点击
class ActivityAvatarClickListener implements View.OnClickListener {
    final ActivityListAdapter adapter;

    ActivityAvatarClickListener(ActivityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The view tag holds the user id set during bind; a tag whose string form is not a number
        // makes Long.valueOf throw NumberFormatException.
        long userId = Long.valueOf(String.valueOf(v.getTag()));
        if(userId!= UserInfoStore.getInstance().loadLocalUserInfo(adapter.getContext()).userId){
            Intent intent = new Intent(adapter.getContext(), CustomCenterActivity.class);
            intent.putExtra("USER_ID", userId);
            adapter.getContext().startActivity(intent);
        }
    }
}
