/*
 * Background thread that computes the cache size text off the UI thread. It then hands that text
 * to the settings activity's handler as a message's obj.
 */
package cn.selraria.pd.activity;

import android.os.Message;

import cn.selraria.pd.util.CacheUtils;

class CacheSizeThread extends Thread {
    final PersonSettingActivity activity;

    CacheSizeThread(PersonSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        final String memory = CacheUtils.getCacheSizeText(activity);
        Message message = activity.handler.obtainMessage();
        message.obj = memory;
        activity.handler.sendMessage(message);
    }
}
