/*
 * Opens the profile screen for the author of the tapped comment, passing the user id under
 * "USER_ID", and does nothing when the author is the signed-in user.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.CustomCenterActivity;
import cn.selraria.pd.util.UserInfoStore;

class CommentAvatarClickListener implements View.OnClickListener {

    final CommentListAdapter owner;

    private final int position;

    CommentAvatarClickListener(CommentListAdapter owner,int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The comment is looked up by position at tap time, and its author id is compared with the
        // locally stored user id.
        if (owner.getItem(position).getUserId() != UserInfoStore.getInstance().loadLocalUserInfo(owner.context).userId) {
            Intent intent = new Intent(owner.getContext(), CustomCenterActivity.class);
            intent.putExtra("USER_ID", owner.getItem(position).getUserId());
            owner.getContext().startActivity(intent);
        }

    }
}
