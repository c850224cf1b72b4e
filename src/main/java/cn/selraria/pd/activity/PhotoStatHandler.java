/*
 * Logs analytics event 1009 for the owner on every message, whatever it holds.
 */
package cn.selraria.pd.activity;

import android.os.Handler;
import android.os.Message;

import analytics.Analytics;

class PhotoStatHandler extends Handler {

    final PublishPhotoActivity owner;

    PhotoStatHandler(PublishPhotoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        Analytics.onEvent(owner, "1009");
    }
}
