/*
 * Opens the sport score screen for one sport on the viewed user's profile. Each listener is built
 * with one score entry, and that entry's sport type id is sent together with the activity's
 * userId.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.user.UserTechnologyScoreMerge;

class CustomCenterScoreClickListener implements View.OnClickListener {
    final CustomCenterActivity activity;

    private final UserTechnologyScoreMerge scoreMerge;

    CustomCenterScoreClickListener(CustomCenterActivity activity,
                                          UserTechnologyScoreMerge scoreMerge) {
        this.activity = activity;
        this.scoreMerge = scoreMerge;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity,
                SprotScoreActivity.class);
        intent.putExtra("user_id", activity.userId);
        intent.putExtra("sport_id", scoreMerge.getSportTypeId());
        // The score screen's reply returns under request code 4097.
        activity.startActivityForResult(intent, 4097);

    }
}
