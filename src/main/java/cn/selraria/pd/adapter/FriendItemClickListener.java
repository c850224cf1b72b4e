/*
 * Opens the right page for a tapped friend request row. While the request is not yet accepted
 * (apply type below 2), it opens the requester's home page; otherwise it opens a chat, using the
 * user's chat user name and nickname.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

import com.easemob.chatuidemo.activity.ChatActivity;

class FriendItemClickListener implements View.OnClickListener {
    final SystemNotifyAdapter adapter;

    FriendItemClickListener(SystemNotifyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final UserInfoVo user = (UserInfoVo) v.getTag();
        if (user.getApplyType() < 2) {
            adapter.openUserHome(user.getUserId());
        } else {
            // 进入聊天页面
            Intent intent = new Intent(adapter.context, ChatActivity.class);
            intent.putExtra("chatType", 1);
            intent.putExtra("userId", user.getHxUserName());
            intent.putExtra("userName", user.getNickName());
            adapter.context.startActivity(intent);
        }
    }
}
