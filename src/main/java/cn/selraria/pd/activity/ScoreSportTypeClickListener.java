/*
 * Opens the sport type picker for a result.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;

class ScoreSportTypeClickListener implements View.OnClickListener {

    final SprotScoreActivity owner;

    ScoreSportTypeClickListener(SprotScoreActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, SprotTypeActivity.class);
        // Request code 8001 is also the result code SportTypeSaveCallback3 sets when saving
        // outside the login flow.
        owner.startActivityForResult(intent,
                8001);
    }
}
