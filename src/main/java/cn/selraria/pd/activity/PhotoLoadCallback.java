/*
 * Shows each loaded image after processing and records the processed bitmap in the owner's photos
 * list.
 */
package cn.selraria.pd.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.selraria.pd.util.BitmapUtil;

class PhotoLoadCallback extends image.ImageLoadCallback<ImageView> {

    final PublishPhotoActivity owner;

    PhotoLoadCallback(PublishPhotoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadCompleted(ImageView imageView, String imageUri, Bitmap loadedImage, image.DisplayOptions options, image.ImageLoadFailure failReason) {
        // The same processed bitmap is both displayed and stored, so photos holds exactly what the
        // user sees.
        Bitmap displayBitmap = BitmapUtil.processBitmap(loadedImage, imageUri);
        imageView.setImageBitmap(displayBitmap);
        owner.photos.add(displayBitmap);
    }

    /**
     * A failed load adds nothing, so photos only grows by images that loaded.
     */
    @Override
    public void onLoadFailed(ImageView view, String imageUri, Drawable defaultDrawable) {
        // do nothing
    }
}
