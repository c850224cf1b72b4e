/*
 * Opens a one-to-one chat with a member of MemberListAdapter, passing chatType 1, the member's
 * chat user name under userId and the nickname under userName.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

import com.easemob.chatuidemo.activity.ChatActivity;

class ChatClickListener implements View.OnClickListener {
    final MemberListAdapter adapter;
    private final int position;

    ChatClickListener(MemberListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is read by position at tap time, so it reflects the list's current contents; a
        // position past the end throws IndexOutOfBoundsException.
        UserInfoVo userInfoVo = adapter.getItems().get(position);
        Intent intent = new Intent(adapter.context, ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", userInfoVo.getHxUserName());
        intent.putExtra("userName", userInfoVo.getNickName());
        adapter.context.startActivity(intent);
    }
}
