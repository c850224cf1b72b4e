/*
 * Compresses the camera bitmap into ToastUtil's temp file off the main thread, then dismisses the
 * owner's loading dialog and posts the file path to the owner's handler; it does nothing when the
 * bitmap or callback is null.
 */
package cn.selraria.pd.util;

import android.graphics.Bitmap;
import android.os.Message;

import java.io.File;

class SaveBitmapThread extends Thread {
    final ImagePicker owner;

    private final Bitmap bitmap;
    SaveBitmapThread(ImagePicker owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if(bitmap != null && owner.callback != null) {
            String path = ToastUtil.getTempLargeHeadFileName(owner.activity);

            File file = ToastUtil.compressBmpToFile(path, bitmap);

            owner.loadingDialog.dismiss();
            Message message = new Message();
            message.obj = file.getAbsolutePath();
            owner.handler.sendMessage(message);
        }
    }

}
