/*
 * Stand-in for the blur-effect library's ScrollableImageView: shows the original image from its
 * top at its own size, at least one screen wide.
 */
package com.npi.blureffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScrollableImageView extends ImageView {

    public ScrollableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScreenWidth(int screenWidth) {
        setMinimumWidth(screenWidth);
    }

    public void setoriginalImage(Bitmap image) {
        setScaleType(ScaleType.MATRIX);
        setImageBitmap(image);
    }
}
