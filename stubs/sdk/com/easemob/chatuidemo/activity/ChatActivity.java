/*
 * Stand-in for the chat demo's ChatActivity: a plain chat screen built in code. Extras: chatType
 * (1 a single chat, 2 a group chat), userId (the peer's chat user name, or the group id) and
 * userName (the title). Opening it marks the conversation read; it lists the text of each of the
 * conversation's messages and sends the input's text to the peer through EMChatManager. An empty
 * input sends nothing.
 */
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;

public class ChatActivity extends Activity implements View.OnClickListener {

    private String toChatId;
    private boolean groupChat;
    private EMConversation conversation;
    private ArrayAdapter<String> adapter;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupChat = getIntent().getIntExtra("chatType", 1) == 2;
        toChatId = getIntent().getStringExtra("userId");
        setTitle(getIntent().getStringExtra("userName"));
        conversation = EMChatManager.getInstance().getConversation(toChatId);
        conversation.markAllMessagesAsRead();

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(this);

        LinearLayout bar = new LinearLayout(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);
        showMessages();
    }

    private void showMessages() {
        adapter.clear();
        for (EMMessage message : conversation.getAllMessages()) {
            adapter.add(message.getBody().getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        if (groupChat) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.addBody(new TextMessageBody(text));
        message.setReceipt(toChatId);
        try {
            EMChatManager.getInstance().sendMessage(message);
            input.setText("");
            showMessages();
        } catch (EaseMobException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
