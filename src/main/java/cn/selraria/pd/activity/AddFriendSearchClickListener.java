/*
 * Handles the clear and cancel buttons of the friend search screen by matching the clicked view's
 * id against theirs.
 */
package cn.selraria.pd.activity;

import android.view.View;

class AddFriendSearchClickListener implements View.OnClickListener {

    final AddFriendSearchActivity owner;

    AddFriendSearchClickListener(AddFriendSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == owner.clearButton.getId()) {
            // Clearing both the text and the adapter keeps the list from showing results for a
            // query no longer typed.
            owner.searchInput.setText("");
            owner.searchAdapter.clearItems();
        } else if (id == owner.cancelButton.getId()) {
            owner.finish();
        }
    }
}
