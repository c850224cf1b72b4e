/*
 * Starts the evaluation only when the fragment already holds scoreMerge; clicks before that value
 * is set do nothing.
 */
package cn.selraria.pd.fragment;

import android.view.View;

class PersonfootballClickListener implements View.OnClickListener {
    final Personfootball fragment;

    PersonfootballClickListener(Personfootball fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.scoreMerge != null) {
            fragment.startEvaluation();
        }
    }
}
