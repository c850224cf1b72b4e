package cn.selraria.pd.fragment;

import android.view.View;

class ClubRankingClickListener implements View.OnClickListener {
    final FragmentClub owner;

    ClubRankingClickListener(FragmentClub fragmentclub) {
        owner = fragmentclub;
    }

    @Override
    public void onClick(View view) {
        // The ranking is a fragment: it is shown over the host screen, and back closes it.
        owner.getActivity().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ClubRankingFragment()).addToBackStack(null).commit();
    }
}
