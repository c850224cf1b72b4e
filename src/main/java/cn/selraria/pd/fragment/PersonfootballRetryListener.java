/*
 * Retry handler that calls startEvaluation unconditionally, unlike the click listener, which first
 * requires scoreMerge.
 */
package cn.selraria.pd.fragment;

import android.view.View;

class PersonfootballRetryListener implements View.OnClickListener {
    final Personfootball fragment;

    PersonfootballRetryListener(Personfootball fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startEvaluation();
    }
}
