/*
 * Returns the screen's width and height in pixels, width first, read from the context's display
 * metrics.
 */
package image;

import android.content.Context;
import android.util.DisplayMetrics;

public class ImageLoaderHelper {

    /** The screen's {width, height} in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[] { metrics.widthPixels, metrics.heightPixels };
    }
}
