/*
 * Runs a search when the keyboard's search action is pressed, toggling the soft keyboard away
 * first and then calling the activity's search2.
 */
package cn.selraria.pd.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ClubSearchEditorActionListener implements TextView.OnEditorActionListener {
    final ClubSearchActivity activity;

    ClubSearchEditorActionListener(ClubSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            activity.search2();
            flag = true;
        }
        // Returning true consumes the search action; any other action returns false so the
        // TextView's default handling still runs.
        return flag;
    }
}
