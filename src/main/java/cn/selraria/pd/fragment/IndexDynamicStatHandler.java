/*
 * For a message whose what is 0, logs analytics event "1010" against the fragment's Activity;
 * other messages are ignored. Overriding dispatchMessage means handleMessage and posted Runnables
 * never run.
 */
package cn.selraria.pd.fragment;

import android.os.Handler;
import android.os.Message;

import analytics.Analytics;

class IndexDynamicStatHandler extends Handler {
    final IndexDynamic dynamic;

    IndexDynamicStatHandler(IndexDynamic dynamic) {
        this.dynamic = dynamic;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Analytics.onEvent(this.dynamic.getActivity(), "1010");
            default:
        }
    }
}
