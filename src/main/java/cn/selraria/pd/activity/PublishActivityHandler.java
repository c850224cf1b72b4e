/*
 * Handler for the publish screen. what 0 reports analytics event "1008", and any other what shows
 * obj as a toast.
 */
package cn.selraria.pd.activity;

import android.os.Handler;
import android.os.Message;

import cn.selraria.pd.util.ToastUtil;

import analytics.Analytics;

class PublishActivityHandler extends Handler {
    final PublishActivityActivity activity;

    PublishActivityHandler(PublishActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (msg.what == 0) {// 上报统计事件
            Analytics.onEvent(activity, "1008");
        } else {
            // String.valueOf makes a null obj show as "null".
            String obj = String.valueOf(msg.obj);
            ToastUtil.showToast(activity, obj);
        }
    }
}
