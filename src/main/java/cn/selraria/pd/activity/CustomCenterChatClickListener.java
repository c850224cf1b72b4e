/*
 * Opens ChatActivity with chatType 1 for the viewed user. The userId extra carries the activity's
 * nickName field and userName carries its headUrl field; CustomCenterInfoCallback fills these from
 * the chat user name and the nickname.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;

import com.easemob.chatuidemo.activity.ChatActivity;

class CustomCenterChatClickListener implements View.OnClickListener {
    final CustomCenterActivity activity;

    CustomCenterChatClickListener(CustomCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", activity.nickName);
        intent.putExtra("userName", activity.headUrl);
        activity.startActivity(intent);
    }
}
