/*
 * Receives check-state changes for the search fragment. The handler body is empty, so a toggle
 * does nothing here.
 */
package cn.selraria.pd.fragment;

import android.widget.CompoundButton;

class SearchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FragmentSearchaActivity owner;

    SearchCheckedChangeListener(FragmentSearchaActivity fragmentsearchaactivity) {
        owner = fragmentsearchaactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
    }
}
