/*
 * Click handler that finishes EventActivityConnetActivity, closing that screen when the view it is
 * attached to is clicked.
 */
package cn.selraria.pd.activity;

import android.view.View;

class EventActivityCloseListener implements View.OnClickListener {
    final EventActivityConnetActivity activity;

    EventActivityCloseListener(EventActivityConnetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
