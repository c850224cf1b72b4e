/*
 * Opens a profile screen from the dynamic list. The user id is read from the tapped view's tag,
 * and the signed-in user's own id is skipped.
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
class UserCenterClickListener2 implements View.OnClickListener {
    final DynamicListAdapter adapter;

    UserCenterClickListener2(DynamicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tag is turned into text and parsed as a long, so a tag that is not numeric cannot be
        // used.
        long userId = Long.valueOf(String.valueOf(view.getTag()));
        UserInfoStore storeInstance = UserInfoStore.getInstance();
        long localUserId = storeInstance.loadLocalUserInfo(adapter.context).userId;
        // The id is compared with the id saved by UserInfoStore, so only ids that differ open
        // CustomCenterActivity with USER_ID.
        if (userId != localUserId) {
            Intent intent = new Intent(adapter.context, CustomCenterActivity.class);
            intent.putExtra("USER_ID", userId);
            ((BaseActivity) adapter.context).startActivity(intent);
        }
    }
}
