/*
 * Reloads the notification list on any message by replacing the owner's list contents and
 * redrawing the adapter.
 */
package cn.selraria.pd.activity;

import android.os.Handler;
import android.os.Message;

class NotifiRefreshHandler extends Handler {

    final SystemNotifiActivity owner;

    NotifiRefreshHandler(SystemNotifiActivity owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Clearing before addAll keeps entries from doubling on each refresh.
        owner.messages.clear();
        owner.messages.addAll(owner.loadSystemMessages());
        owner.adapter.notifyDataSetChanged();
    }
}
