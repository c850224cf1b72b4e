/*
 * Opens ChatActivity with chatType 1, sending the activity's nickName as userId and headUrl as
 * userName; CustomCenterInfoCallback sets both from the chat user name and the nickname.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;

import com.easemob.chatuidemo.activity.ChatActivity;

class CustomCenterMessageClickListener implements View.OnClickListener {
    final CustomCenterActivity activity;

    CustomCenterMessageClickListener(CustomCenterActivity activity) {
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
