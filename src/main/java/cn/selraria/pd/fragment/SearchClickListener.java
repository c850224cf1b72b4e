/*
 * Opens the club search screen with search_type set to 0x1002; the intent carries no query and no
 * result is awaited.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.ClubSearchActivity;

class SearchClickListener implements View.OnClickListener {
    final Page1Fragment fragment;

    SearchClickListener(Page1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ClubSearchActivity.class);
        intent.putExtra("search_type", 0x1002);
        fragment.startActivity(intent);
    }
}
