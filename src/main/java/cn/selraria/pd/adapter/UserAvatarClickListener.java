/*
 * Opens CustomCenterActivity for a friend request row's user, read from the tapped avatar's
 * UserInfoVo tag and passed by user id under "USER_ID". Unlike openUserHome, it makes no server
 * request first.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.activity.CustomCenterActivity;

class UserAvatarClickListener implements View.OnClickListener {
    final SystemNotifyAdapter adapter;

    UserAvatarClickListener(SystemNotifyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final UserInfoVo user = (UserInfoVo) v.getTag();
        Intent intent = new Intent(adapter.context, CustomCenterActivity.class);
        intent.putExtra("USER_ID", user.getUserId());
        adapter.context.startActivity(intent);
    }
}
