/*
 * Click handler for the create-club control in the club list header. It calls startCreateClub on
 * the adapter's FragmentClub.
 */
package cn.selraria.pd.fragment;

import android.view.View;

class ClubCreateClickListener implements View.OnClickListener {
    final ClubListAdapter owner;

    ClubCreateClickListener(ClubListAdapter clublistadapter) {
        owner = clublistadapter;
    }

    @Override
    public void onClick(View view) {
        owner.owner.startCreateClub();
    }
}
