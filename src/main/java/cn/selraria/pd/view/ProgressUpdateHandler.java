/*
 * Handler that animates a progress bar by messaging itself: each message's what is the progress to
 * show, and after showing it the next value is posted 200 ms later until maxProgress is passed.
 * With maxProgress 3 and a first message of 0, it shows 0, 1, 2, 3, then stops.
 */
package cn.selraria.pd.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ProgressUpdateHandler extends Handler {

    private final int maxProgress;

    final RoundProgressBar progressBar;

    ProgressUpdateHandler(final RoundProgressBar progressBar, Looper looper, final int maxProgress) {
        super(looper);
        this.progressBar = progressBar;
        this.maxProgress = maxProgress;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);

        int progress = msg.what;

        if (progress <= this.maxProgress) {
            this.progressBar.setProgress(progress);
            sendEmptyMessageDelayed(progress + 1, 200);
        }

    }

}
