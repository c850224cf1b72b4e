/*
 * Handles a tap on a friend request's accept button by starting the accept request at most once at
 * a time, guarded by the adapter's shared accepting flag.
 */
package cn.selraria.pd.adapter;

import android.view.View;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

import com.easemob.chat.EMMessage;

class AcceptFriendClickListener implements View.OnClickListener {
    final SystemNotifyAdapter adapter;
    private final EMMessage message;
    private final int position;

    AcceptFriendClickListener(SystemNotifyAdapter adapter, EMMessage message, int position) {
        this.adapter = adapter;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.accepting) {
            // Cleared before the request is sent so that further taps do nothing until
            // FriendApplyCallback sets it back to true on success or on a failure code.
            adapter.accepting = false;
            final UserInfoVo user = (UserInfoVo) v.getTag();
            adapter.acceptFriendApply(message, user, position);
        }
    }
}
