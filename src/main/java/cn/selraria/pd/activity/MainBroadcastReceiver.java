/*
 * Broadcast receiver that answers any intent by sending an empty message 0 to MainActivity's
 * handler, which does the work.
 */
package cn.selraria.pd.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainBroadcastReceiver extends BroadcastReceiver {
    
    final MainActivity activity;
    
    MainBroadcastReceiver(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handler.sendEmptyMessage(0);
    }
}
