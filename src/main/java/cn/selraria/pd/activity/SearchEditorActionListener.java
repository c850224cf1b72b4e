/*
 * Runs a search when the keyboard's search action fires, after toggling the soft keyboard. It
 * returns true only for that action, so other editor actions keep their default handling.
 */
package cn.selraria.pd.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final IndexSearchActivity activity;
    
    SearchEditorActionListener(IndexSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // This toggles rather than hides, so the effect depends on whether the keyboard is
            // showing when search fires.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            
            activity.search();
            handled = true;
        }
        
        return handled;
    }
}
