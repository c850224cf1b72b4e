/*
 * Runs on the looper that ImagePicker passes in, the main one, and hands each message's obj,
 * turned into a string, to the owner's callback as the saved image path.
 */
package cn.selraria.pd.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PickResultHandler extends Handler {
    final ImagePicker owner;

    PickResultHandler(ImagePicker owner,Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        String path = String.valueOf(msg.obj);
        owner.callback.onImagePicked(null, null,path);
    }
}
