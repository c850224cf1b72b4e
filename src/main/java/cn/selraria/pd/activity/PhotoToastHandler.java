/*
 * Shows the text of each message's obj as a toast.
 */
package cn.selraria.pd.activity;

import android.os.Handler;
import android.os.Message;

import cn.selraria.pd.util.ToastUtil;

class PhotoToastHandler extends Handler {

    final PublishPhotoActivity owner;

    PhotoToastHandler(PublishPhotoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // String.valueOf turns a null obj into the text "null" rather than throwing.
        String message = String.valueOf(msg.obj);
        ToastUtil.showToast(owner, message);
    }
}
