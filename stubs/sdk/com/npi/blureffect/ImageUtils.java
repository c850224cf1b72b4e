/* Stand-in for the blur-effect library's ImageUtils: writes a bitmap to a PNG file. */
package com.npi.blureffect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.graphics.Bitmap;
import android.util.Log;

public class ImageUtils {

    public static void storeImage(Bitmap image, File file) {
        try {
            FileOutputStream out = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            Log.w("ImageUtils", "cannot write " + file, e);
        }
    }
}
