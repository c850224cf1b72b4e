/*
 * Handler that answers every message, whatever its what, by having MainActivity update its chat
 * unread count.
 */
package cn.selraria.pd.activity;

import android.os.Handler;
import android.os.Message;

class MainRefreshHandler extends Handler {
    final MainActivity activity;
    
    MainRefreshHandler(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void dispatchMessage(Message msg) {
    	activity.updateChatUnread();
    }
}
