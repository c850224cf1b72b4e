/*
 * Closes the club search type popup on any click it receives; it holds no state besides the
 * activity.
 */
package cn.selraria.pd.activity;

import android.view.View;

class ClubSearchPopDismissListener implements View.OnClickListener {
    final ClubSearchActivity activity;

    ClubSearchPopDismissListener(ClubSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.typePopup.dismiss();
    }
}
