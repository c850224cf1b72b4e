/*
 * Receives a picked avatar and sets it on the personal info screen, preferring the bitmap passed
 * in.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import callback.ImagePickListener;

class PhotoPickCallback implements ImagePickListener {
    final PersonalInfoActivity activity;

    PhotoPickCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagePicked(Intent intent, Bitmap bitmap, String paorohoto) {
        if(bitmap == null){
            // With no bitmap, it decodes the file path instead. If both are missing nothing is
            // set, and a file that BitmapFactory cannot decode yields a null bitmap.
            if(!TextUtils.isEmpty(paorohoto)){
                bitmap = BitmapFactory.decodeFile(paorohoto);
                activity.setHeadBitmap(bitmap);
            }
        }else{
            activity.setHeadBitmap(bitmap);
        }
    }
}
