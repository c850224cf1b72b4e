/*
 * Click handler that finishes the personal-center club screen, as a back button would.
 */
package cn.selraria.pd.activity;

import android.view.View;

class ClubFinishListener implements View.OnClickListener {
    final PersonalCenterClubActivity activity;

    ClubFinishListener(PersonalCenterClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
