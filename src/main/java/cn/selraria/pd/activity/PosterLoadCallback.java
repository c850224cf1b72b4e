/*
 * Image-load callback for the poster on the publish screen. It stores the loaded bitmap in
 * posterBitmap. Then it either shows the poster and clears the upload hint, or puts the hint back.
 */
package cn.selraria.pd.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.selraria.pd.R;

import image.DisplayOptions;
import image.ImageLoadCallback;
import image.ImageLoadFailure;

class PosterLoadCallback extends ImageLoadCallback<ImageView> {
    final PublishActivityActivity activity;

    PosterLoadCallback(PublishActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadCompleted(ImageView posterView, String url, Bitmap bitmap, DisplayOptions options, ImageLoadFailure failure) {
        // The bitmap is stored before the check, so a null bitmap also replaces any earlier poster
        // held in posterBitmap.
        activity.posterBitmap = bitmap;
        if (activity.posterBitmap != null) {
            activity.posterUploadInput.setHint(null);
            posterView.setImageBitmap(activity.posterBitmap);
        }else{
            activity.posterUploadInput.setHint(R.string.please_activity_upload_poster);
        }
    }

    /**
     * A failed load leaves the view and posterBitmap as they are.
     */
    @Override
    public void onLoadFailed(ImageView view, String url, Drawable fallback) {
    }
}
