/*
 * Closes DynamicDetailActivity's popup window when the view it is attached to is clicked.
 */
package cn.selraria.pd.activity;

import android.view.View;

class DynamicDetailPopDismissListener implements View.OnClickListener {
    final DynamicDetailActivity activity;

    DynamicDetailPopDismissListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
    }
}
