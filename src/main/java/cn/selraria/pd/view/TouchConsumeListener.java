/*
 * Touch listener that reports every event as handled, so the view it is set on skips its own touch
 * handling.
 */
package cn.selraria.pd.view;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener {
    final SuccessDialog successDialog;

    TouchConsumeListener(SuccessDialog successDialog) {
        super();
        this.successDialog = successDialog;
    }

    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
