package image;

import android.graphics.Bitmap;

/**
 * How one picture is decoded: its pixel format and the largest size it is decoded to.
 */
public class DisplayOptions {
    Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    int[] bitmapMaxSize;

    public void setBitmapConfig(Bitmap.Config bitmapConfig) {
        this.bitmapConfig = bitmapConfig;
    }

    /** {width, height} in pixels, as ImageLoaderHelper.getScreenSize gives it. */
    public void setBitmapMaxSize(int[] bitmapMaxSize) {
        this.bitmapMaxSize = bitmapMaxSize;
    }
}
