/*
 * Completes an accepted friend request. On success it marks the user as added and writes that into
 * the notification message. It then puts the message back into the row, saves it again in the
 * "admin1" conversation and refreshes the list. When the user has a chat user name, it also opens
 * a chat with them. Both success and a failure code set the adapter's accepting flag back to true,
 * so the accept button works again.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.text.TextUtils;

import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.user.UserInfoVo;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chatuidemo.activity.ChatActivity;

class FriendApplyCallback extends ResponseCallback {
    final SystemNotifyAdapter adapter;
    private final UserInfoVo userInfo;
    private final EMMessage message;
    private final int position;

    FriendApplyCallback(SystemNotifyAdapter adapter, int action, UserInfoVo userInfo, EMMessage message, int position) {
        super(action);
        this.adapter = adapter;
        this.userInfo = userInfo;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onFailureCode(int action) {
        super.onFailureCode(action);
        adapter.accepting = true;
    }

    @Override
    public void onSuccess(Object object) {
        // bindMessage and FriendItemClickListener treat apply type 2 as already added, so after
        // this the row shows the added label and a tap opens chat.
        userInfo.setApplyType(2);
        String content = JSON.toJSONString(userInfo);
        message.setAttribute("content", content);

        EMConversation conversation = EMChatManager.getInstance().getConversation("admin1");

        adapter.messages.remove(position);
        adapter.messages.add(position, message);

        // The stored copy is removed by id and then saved again so that the rewritten content
        // attribute persists.
        conversation.removeMessage(message.getMsgId());
        EMChatManager.getInstance().saveMessage(message);

        adapter.notifyDataSetChanged();

        adapter.listener.onDataChanged();
        if(!TextUtils.isEmpty(userInfo.getHxUserName())){
            Intent intent1 = new Intent(adapter.context, ChatActivity.class);
            intent1.putExtra("chatType", 1);
            intent1.putExtra("userId", userInfo.getHxUserName());
            intent1.putExtra("userName", userInfo.getNickName());
            intent1.putExtra("isDefualt", true );
            adapter.context.startActivity(intent1);
        }
        adapter.accepting = true;
    }
}
