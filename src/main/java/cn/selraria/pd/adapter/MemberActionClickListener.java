/*
 * Handles a tap on another member's action button, reading that member from the button's tag. With
 * no active session it shows the login tip. Apply type 0 opens the add-friend dialog, 1 does
 * nothing, and 2 opens the chat screen with chat type 1, the chat user name and the nickname.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

import com.easemob.chatuidemo.activity.ChatActivity;

import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;

class MemberActionClickListener implements View.OnClickListener {

    final ClubMemberAdapter owner;

    MemberActionClickListener(ClubMemberAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        if (!UserInfoStore.getInstance().getSessionActive()) {
            ToastUtil.showLoginTip(owner.context);
            return;
        }

        // The tag is set in getItemView before this listener is attached; apply types other than
        // 0, 1 and 2 take no action.
        UserInfoVo user = (UserInfoVo) v.getTag();
        if (user.getApplyType() == 0) {
            owner.addFriendRequester.showAddDialog(user.getUserId());
        } else if (user.getApplyType() == 1) {
            // do nothing
        } else if (user.getApplyType() == 2) {
            // open chat activity
            Intent intent = new Intent(owner.context, ChatActivity.class);
            intent.putExtra("chatType", 1);
            intent.putExtra("userId", user.getHxUserName());
            intent.putExtra("userName", user.getNickName());
            owner.context.startActivity(intent);

        }

    }
}
