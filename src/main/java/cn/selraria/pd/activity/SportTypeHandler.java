/*
 * On message 4097 opens MainActivity and closes the sport type screen; any other code is ignored.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SportTypeHandler extends Handler {

    final SprotTypeActivity owner;

    SportTypeHandler(SprotTypeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (msg.what == 4097) {
            Intent intent = new Intent(owner, MainActivity.class);
            owner.startActivity(intent);
            owner.finish();
        }
    }
}
