/*
 * Click listener that closes the owning AddFriendActivity by finishing it, whichever view was
 * clicked.
 */
package cn.selraria.pd.activity;

import android.view.View;

class AddFriendCloseListener implements View.OnClickListener {
    final AddFriendActivity activity;
    
    AddFriendCloseListener(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
