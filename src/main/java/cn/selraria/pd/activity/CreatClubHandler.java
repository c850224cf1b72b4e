/*
 * Turns messages from the create-club flow into UI: what 4353 shows msg.obj as a toast, and any
 * other message records analytics event 1007.
 */
package cn.selraria.pd.activity;

import android.os.Handler;
import android.os.Message;

import analytics.Analytics;
import cn.selraria.pd.util.ToastUtil;

class CreatClubHandler extends Handler {
    final CreatClubActivity activity;

    CreatClubHandler(CreatClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Overriding dispatchMessage routes every message here, so handleMessage and any posted
        // Runnable never run.
        if (msg.what == 4353) {
            ToastUtil.showToast(activity, String.valueOf(msg.obj));
        } else {
            Analytics.onEvent(activity, "1007");
        }
    }
}
