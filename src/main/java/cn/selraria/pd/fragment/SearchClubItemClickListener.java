/*
 * A tapped item first shows the result list and then searches clubs with no keyword by sport type.
 * The tapped position indexes ChoiceLikeActivity.SPORT_TYPE_IDS, so the item order must match that
 * array; for example, position 0 uses its first id.
 */
package cn.selraria.pd.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.selraria.pd.activity.ChoiceLikeActivity;

class SearchClubItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentSearchaClub club;

    SearchClubItemClickListener(FragmentSearchaClub club) {
        this.club = club;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.club.showResultList();
        this.club.searchClub(null, Integer.valueOf(ChoiceLikeActivity.SPORT_TYPE_IDS[position]));
    }
}
