package image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Hears how ImageLoader loads one picture; every call comes on the main thread. By default a
 * loaded picture, or the failure drawable, is set on an ImageView.
 */
public class ImageLoadCallback<T extends View> {

    public void onLoadStarted(T view, String uri, DisplayOptions options) {
    }

    public void onLoading(T view, String uri, DisplayOptions options, long total, long current) {
    }

    public void onLoadCompleted(T view, String uri, Bitmap bitmap, DisplayOptions options, ImageLoadFailure from) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }

    public void onLoadFailed(T view, String uri, Drawable failedDrawable) {
        if (view instanceof ImageView && failedDrawable != null) {
            ((ImageView) view).setImageDrawable(failedDrawable);
        }
    }
}
