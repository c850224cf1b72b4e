package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.ClubSearchActivity;

class ClubSearchClickListener implements View.OnClickListener {
    final FragmentClub owner;

    ClubSearchClickListener(FragmentClub fragmentclub) {
        owner = fragmentclub;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), ClubSearchActivity.class);
        // Search type 4097 is the same value ClubMainSearchClickListener passes.
        intent.putExtra("search_type", 4097);
        owner.startActivity(intent);
    }
}
