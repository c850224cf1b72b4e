/*
 * Opens another user's profile screen when a view in the dynamic list is tapped and its tag holds
 * that user's id.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.BaseActivity;
import cn.selraria.pd.activity.CustomCenterActivity;
import cn.selraria.pd.util.UserInfoStore;

/**
 * 进入用戶中心
 */
class UserCenterClickListener implements View.OnClickListener {
    final DynamicListAdapter adapter;

    UserCenterClickListener(DynamicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag is parsed from its text form, so it must hold a whole number.
        long userId = Long.valueOf(String.valueOf(view.getTag()));
        UserInfoStore storeInstance = UserInfoStore.getInstance();
        long localUserId = storeInstance.loadLocalUserInfo(adapter.context).userId;
        // A tap on the local user's own id does nothing. Any other id is sent as USER_ID, and the
        // adapter's context must be a BaseActivity.
        if (userId != localUserId) {
            Intent intent = new Intent(adapter.context, CustomCenterActivity.class);
            intent.putExtra("USER_ID", userId);
            ((BaseActivity) adapter.context).startActivity(intent);
        }
    }
}
