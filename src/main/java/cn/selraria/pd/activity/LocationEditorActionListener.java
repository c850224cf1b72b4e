/*
 * Runs a place search in the current city when the keyboard's search action is pressed.
 */
package cn.selraria.pd.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class LocationEditorActionListener implements TextView.OnEditorActionListener {

    final SearchLocationActivity owner;

    LocationEditorActionListener(SearchLocationActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean result = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) owner
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            owner.searchPoiInCity();
            // Returning true consumes the search action; any other action returns false and falls
            // through to the TextView's default handling.
            result = true;
        }
        return result;
    }
}
