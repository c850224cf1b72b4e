/*
 * Opens a chat for a tapped friend row. The adapter's user at the clicked position supplies the
 * userId extra from getHxUserName and the userName extra from getNickName. chatType is always 1.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.easemob.chatuidemo.activity.ChatActivity;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendListActivity activity;

     FriendItemClickListener(FriendListActivity activity){
        this.activity = activity;
    }
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", activity.adapter.getUser(position).getHxUserName());
        intent.putExtra("userName", activity.adapter.getUser(position).getNickName());
        activity.startActivity(intent);
    }
}
