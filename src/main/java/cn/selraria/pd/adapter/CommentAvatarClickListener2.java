/*
 * Click handler for a comment row's avatar. It opens the comment author's profile screen, unless
 * the author is the signed-in user.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.CustomCenterActivity;
import cn.selraria.pd.util.UserInfoStore;

/**
 * One instance is made per bind in CommentAdapter.getItemView and holds that row's position.
 */
class CommentAvatarClickListener2 implements View.OnClickListener {

    private final int position;
    final CommentAdapter adapter;

    CommentAvatarClickListener2(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Compares the author id with the locally stored user id; clicking your own avatar does
        // nothing.
        if (adapter.getItem(position).getUserId() != UserInfoStore.getInstance().loadLocalUserInfo(adapter.context).userId) {
            Intent intent = new Intent(adapter.getContext(), CustomCenterActivity.class);
            // The profile screen receives the author's id under the "USER_ID" extra.
            intent.putExtra("USER_ID", adapter.getItem(position).getUserId());
            adapter.getContext().startActivity(intent);
        }
    }

}
