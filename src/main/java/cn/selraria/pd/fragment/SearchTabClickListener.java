/*
 * Passes the clicked tab view's id to the owner's selectDate, with false as its second argument.
 */
package cn.selraria.pd.fragment;

import android.view.View;

class SearchTabClickListener implements View.OnClickListener {
    final FragmentSearchaActivity owner;

    SearchTabClickListener(FragmentSearchaActivity fragmentsearchaactivity) {
        owner = fragmentsearchaactivity;
    }

    @Override
    public void onClick(View view) {
        owner.selectDate(view.getId(), false);
    }
}
