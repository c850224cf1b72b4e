/*
 * Runs the friend search when the keyboard's search action is pressed.
 */
package cn.selraria.pd.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class AddFriendSearchEditorActionListener implements TextView.OnEditorActionListener {

    final AddFriendSearchActivity owner;

    AddFriendSearchEditorActionListener(AddFriendSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) owner
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is toggled before search() runs.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            owner.search();
            // Returning true consumes the search action; any other action returns false so the
            // TextView's default handling still applies.
            result = true;
        }
        return result;
    }
}
