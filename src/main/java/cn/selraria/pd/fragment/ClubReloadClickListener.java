package cn.selraria.pd.fragment;

import android.view.View;

class ClubReloadClickListener implements View.OnClickListener {
    final FragmentClub owner;

    ClubReloadClickListener(FragmentClub fragmentclub) {
        owner = fragmentclub;
    }

    @Override
    public void onClick(View view) {
        // The click starts club creation through the owning fragment.
        owner.startCreateClub();
    }
}
