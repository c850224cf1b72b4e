/*
 * Completes an agreed club join request. On success it shows a toast and marks the request agreed
 * in the message content. It then puts the message back into its row, saves it again in the
 * "admin1" conversation, refreshes the list and broadcasts "refresh_club". Both success and a
 * failure code set the adapter's joining flag back to true.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;

import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.club.MessageContentInfo;
import cn.selraria.pd.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

class JoinClubCallback extends ResponseCallback {
    final SystemNotifyAdapter adapter;
    private final MessageContentInfo clubInfo;
    private final EMMessage message;
    private final int position;

    JoinClubCallback(SystemNotifyAdapter adapter, int action, MessageContentInfo clubInfo, EMMessage message, int position) {
        super(action);
        this.adapter = adapter;
        this.clubInfo = clubInfo;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onFailureCode(int action) {
        super.onFailureCode(action);
        adapter.joining = true;
    }

    @Override
    public void onSuccess(Object object) {
        ToastUtil.showToast(adapter.context, "添加成功");
        // Once agreed, bindMessage shows the added label and sets no click handler on the button.
        clubInfo.setAgress(true);
        String content = JSON.toJSONString(clubInfo);
        message.setAttribute("content", content);

        EMConversation conversation = EMChatManager.getInstance().getConversation("admin1");

        // Removing and inserting at the same index keeps the row in place. The position is the one
        // captured when the button was bound.
        adapter.messages.remove(position);
        adapter.messages.add(position, message);

        conversation.removeMessage(message.getMsgId());
        EMChatManager.getInstance().saveMessage(message);

        adapter.notifyDataSetChanged();

        adapter.listener.onDataChanged();

        //刷新Club列表
        Intent intent = new Intent();
        intent.setAction("refresh_club");
        adapter.context.sendBroadcast(intent);
        adapter.joining = true;
    }
}
