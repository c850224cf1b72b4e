/*
 * Any broadcast, whatever its action or extras, posts empty message 0 to the center's handler
 * instead of reloading directly in onReceive.
 */
package cn.selraria.pd.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PersonalCenterReceiver extends BroadcastReceiver {
    final PersonalCenter center;

    PersonalCenterReceiver(PersonalCenter center) {
        this.center = center;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        center.handler.sendEmptyMessage(0);
    }
}
