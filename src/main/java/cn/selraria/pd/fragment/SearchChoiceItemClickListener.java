/*
 * Maps the clicked choice position to its id in ChoiceLikeActivity.SPORT_TYPE_IDS, runs the search
 * with a null first argument, and then shows the results.
 */
package cn.selraria.pd.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.selraria.pd.activity.ChoiceLikeActivity;

class SearchChoiceItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentSearchaActivity owner;

    SearchChoiceItemClickListener(FragmentSearchaActivity fragmentsearchaactivity) {
        owner = fragmentsearchaactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        // The position must be within SPORT_TYPE_IDS, or the lookup throws.
        owner.search(null, ChoiceLikeActivity.SPORT_TYPE_IDS[position]);
        owner.showResults();
    }
}
