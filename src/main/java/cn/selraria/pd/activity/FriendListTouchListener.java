/*
 * Hides the soft keyboard whenever the friend list area is touched, unless the window's
 * softInputMode equals SOFT_INPUT_STATE_HIDDEN.
 */
package cn.selraria.pd.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

class FriendListTouchListener implements View.OnTouchListener {
    final FriendListActivity activity;

    FriendListTouchListener(FriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // The window token comes from the focused view, so with no focused view there is
            // nothing to hide from.
            if (activity.getCurrentFocus() != null) {
                activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        // Returning false leaves the touch unconsumed, so the view still scrolls and takes clicks.
        return false;

    }
}
