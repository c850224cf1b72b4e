/*
 * Stores the clicked position in the owner's selectedIndex before calling showPullList, so the
 * index is already updated when the list is shown.
 */
package cn.selraria.pd.fragment;

import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentSearchBase owner;

    SearchItemClickListener(FragmentSearchBase fragmentsearchbase) {
        owner = fragmentsearchbase;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
        owner.selectedIndex = position;
        owner.showPullList();
    }
}
