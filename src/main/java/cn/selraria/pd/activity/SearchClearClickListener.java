/*
 * Click listener shared by the search screen's clear and cancel buttons, which it tells apart by
 * view id.
 */
package cn.selraria.pd.activity;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final IndexSearchActivity activity;
    
    SearchClearClickListener(IndexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        // Clearing resets the input, hides remindView and empties the adapter's items in place,
        // then notifies the adapter so the list redraws empty.
        if (id == activity.clearButton.getId()) {
            activity.searchInput.setText("");
            activity.remindView.setVisibility(View.GONE);
            activity.adapter.getItems().clear();
            activity.adapter.notifyDataSetChanged();
        } else if (id == activity.cancelButton.getId()) {
            activity.finish();
        }
    }
}
