/*
 * Opens the profile screen for the user at the bound position when their avatar is tapped, and
 * passes that user's id as USER_ID.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.CustomCenterActivity;

class UserContactClickListener implements View.OnClickListener {
    final UserContactAdapter adapter;
    private final int position;

    UserContactClickListener(UserContactAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.getContext(), CustomCenterActivity.class);
        // The user is read at tap time, so the stored position must still be inside the adapter's
        // list.
        intent.putExtra("USER_ID", adapter.getUser(position).getUserId());
        adapter.getContext().startActivity(intent);
    }
}
