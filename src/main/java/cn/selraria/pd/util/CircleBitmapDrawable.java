/*
 * Draws a bitmap clipped to a circle: the bitmap becomes a clamped shader on an anti-aliased
 * paint, and draw fills a circle with that paint so only the pixels inside it show.
 */
package cn.selraria.pd.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleBitmapDrawable extends Drawable {
    private Paint paint;
    private Bitmap bitmap;
    private int diameter;

    public CircleBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        // The diameter is the shorter side, so a 200x100 bitmap gives 100, and the circle shows
        // the top-left 100x100 square of the bitmap.
        diameter = Math.min(this.bitmap.getWidth(), this.bitmap.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        // Integer division happens before the float conversion, so an odd diameter such as 101
        // gives 50, not 50.5. Coordinates start at the canvas origin; getBounds() is not read.
        float x = diameter / 2;
        float y = diameter / 2;
        float radius = diameter / 2;
        canvas.drawCircle(x, y, radius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return diameter;
    }

    @Override
    public int getIntrinsicHeight() {
        return diameter;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the corners outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
