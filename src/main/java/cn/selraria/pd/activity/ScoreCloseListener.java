/*
 * Closes the score screen on click.
 */
package cn.selraria.pd.activity;

import android.view.View;

class ScoreCloseListener implements View.OnClickListener {

    final SprotScoreActivity owner;

    ScoreCloseListener(SprotScoreActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.finish();
    }
}
