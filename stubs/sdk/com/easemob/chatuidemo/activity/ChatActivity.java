/*
 * Stand-in for the chat demo's ChatActivity: a plain chat screen built in code. Extras: chatType
 * (1 a single chat, 2 a group chat), userId (the peer's chat user name, or the group id) and
 * userName (the title). Opening it marks the conversation read; it lists the text of each of the
 * conversation's messages and sends the input's text to the peer through EMChatManager. An empty
 * input sends nothing. A group chat's settings button opens the app's ChatSettingActivity (extras
 * groupId and name); the messages are shown again when the screen comes back.
 */
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.content.Intent;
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
    private Button settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupChat = getIntent().getIntExtra("chatType", 1) == 2;
        toChatId = getIntent().getStringExtra("userId");
        setTitle(getIntent().getStringExtra("userName"));
        conversation = EMChatManager.getInstance().getConversation(toChatId);

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(this);

        settings = new Button(this);
        settings.setText("设置");
        settings.setOnClickListener(this);
        settings.setVisibility(groupChat ? View.VISIBLE : View.GONE);

        LinearLayout bar = new LinearLayout(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(settings);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        conversation.markAllMessagesAsRead();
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
        if (view == settings) {
            Intent intent = new Intent().setClassName(this, "cn.selraria.pd.activity.ChatSettingActivity");
            intent.putExtra("groupId", toChatId);
            intent.putExtra("name", getIntent().getStringExtra("userName"));
            startActivity(intent);
            return;
        }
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
