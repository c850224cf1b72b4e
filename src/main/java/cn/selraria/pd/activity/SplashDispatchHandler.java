/*
 * Drives the splash screen's wait for login on the owner's loginHandler, using message codes 4098
 * and 4097.
 */
package cn.selraria.pd.activity;

import android.os.Handler;
import android.os.Message;

import analytics.Analytics;

class SplashDispatchHandler extends Handler {

    final SplashActivity owner;

    SplashDispatchHandler(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // flag makes analytics event 1001 fire once, on the first message handled, whatever its
        // code.
        if (owner.flag) {
            Analytics.onEvent(owner, "1001");
            owner.flag = false;
        }
        // 4098 re-posts itself on loginHandler every 500 ms until isFirstLogin is true. 4097 removes a
        // pending 4098 before going to MainActivity.
        if (msg.what == 4098) {
            if (owner.isFirstLogin) {
                owner.login();
            } else {
                owner.loginHandler.sendEmptyMessageDelayed(
                        4098, 500);
            }
        } else if (msg.what == 4097) {
            // Removing the queued 4098 first stops the polling loop from calling login after the
            // screen has moved on.
            if (owner.loginHandler
                    .hasMessages(4098)) {
                owner.loginHandler
                        .removeMessages(4098);
            }
            owner.startActivityAndFinish(MainActivity.class);
        }
    }
}
