package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

class ClubRankingClickListener implements View.OnClickListener {
    final FragmentClub owner;

    ClubRankingClickListener(FragmentClub fragmentclub) {
        owner = fragmentclub;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), ClubRankingFragment.class);
        // Request code 4097 is shared with the club item clicks in this fragment.
        owner.startActivityForResult(intent, 4097);
    }
}
