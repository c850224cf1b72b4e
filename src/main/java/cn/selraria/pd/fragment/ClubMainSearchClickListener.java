package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.ClubSearchActivity;

class ClubMainSearchClickListener implements View.OnClickListener {
    final FragmentClubMain owner;

    ClubMainSearchClickListener(FragmentClubMain fragmentclubmain) {
        owner = fragmentclubmain;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), ClubSearchActivity.class);
        // Passes search type 4097, the same value ClubSearchClickListener uses.
        intent.putExtra("search_type", 4097);
        owner.startActivity(intent);
    }
}
