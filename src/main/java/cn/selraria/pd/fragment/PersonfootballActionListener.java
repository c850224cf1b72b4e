/*
 * Click handler that asks the fragment to share a rating invite, with no checks of its own.
 */
package cn.selraria.pd.fragment;

import android.view.View;

class PersonfootballActionListener implements View.OnClickListener {
    final Personfootball fragment;

    PersonfootballActionListener(Personfootball fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.shareRatingInvite();
    }
}
