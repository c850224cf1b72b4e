/*
 * Makes the tapped venue the only selected one, rebinds the list and passes that venue to the
 * select listener. When no listener is set, the tap changes nothing.
 */
package cn.selraria.pd.adapter;

import android.view.View;

class VenueItemClickListener implements View.OnClickListener {
    final VenueSearchAdapter adapter;
    private final int position;

    VenueItemClickListener(VenueSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getSelectListener() != null) {
            // For example, with three venues and position 1, the select flags become false, true,
            // false.
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (i == position) {
                    adapter.getItem(i).setSelect(true);
                } else {
                    adapter.getItem(i).setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
            adapter.getSelectListener().searchResult(adapter.getItem(position));
        }
    }
}
