/*
 * Click listener that finishes the owning InvitationContactActivity, closing that screen whichever
 * view was clicked.
 */
package cn.selraria.pd.activity;

import android.view.View;

class InvitationCloseClickListener implements View.OnClickListener {
    final InvitationContactActivity activity;
    
    InvitationCloseClickListener(InvitationContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
