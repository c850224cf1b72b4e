/*
 * Shows the soft keyboard for the owner's search input when a message arrives.
 */
package cn.selraria.pd.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

class AddFriendSearchFocusHandler extends Handler {

    final AddFriendSearchActivity owner;

    AddFriendSearchFocusHandler(AddFriendSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // dispatchMessage is overridden directly, so every message sent here, whatever its what or
        // obj, opens the keyboard.
        InputMethodManager inputManager = (InputMethodManager) owner.searchInput
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(owner.searchInput, 0);
    }
}
