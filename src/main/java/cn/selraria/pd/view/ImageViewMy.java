/*
 * Image view that paints a set bitmap itself, scaled to a square of the smaller measured side and
 * clipped to a circle or a rounded rectangle. The width comes from the bitmap plus padding unless
 * the parent fixes it, while the height always comes from the parent's spec. shape starts at 0,
 * the circle, and nothing is painted while the bitmap is null.
 */
package cn.selraria.pd.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.selraria.pd.activity.BaseActivity;

public class ImageViewMy extends ImageView {
	private static final int SHAPE_CIRCLE = 0;
	private static final int SHAPE_ROUND_RECT = 1;

	private int shape;
	private int radius;
	private Bitmap bitmap;
	private int measuredWidth;
	private int measuredHeight;
	private BaseActivity activity;

	public ImageViewMy(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 外部程序调用此方法设置图形形状及圆角半径（其中0是圆形，1是圆角矩形）
	public void setShape(int shape, int radius) {
		this.shape = shape;
		this.radius = radius;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = View.MeasureSpec.getMode(widthMeasureSpec);
		int sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec);

		// Example: AT_MOST with a 300 px limit, 10 px padding on each side and a 200 px wide
		// bitmap gives min(220, 300) = 220. UNSPECIFIED gives 220 whatever the limit, and with no
		// bitmap the width is just the padding.
		if (mode == View.MeasureSpec.EXACTLY) {
			measuredWidth = sizeWidth;
		} else {
			int measuredWidths = getPaddingLeft() + getPaddingRight()
					+ (bitmap != null ? bitmap.getWidth() : 0);
			if (mode == View.MeasureSpec.AT_MOST) {
				measuredWidth = Math.min(measuredWidths, sizeWidth);
			} else {
				measuredWidth = measuredWidths;
			}
		}

		View.MeasureSpec.getMode(heightMeasureSpec);
		// The height spec's mode is ignored and its size is used as is.
		measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// super.onDraw is not called, so only this bitmap is painted, and shape values other than
		// 0 and 1 paint nothing.
		if (bitmap != null) {
			switch (shape) {
			case SHAPE_CIRCLE:
				// Both sides are scaled to the same length, so a 400x200 bitmap in a 150x100 view
				// becomes 100x100 and loses its aspect ratio.
				int axis = Math.min(measuredWidth, measuredHeight);
				Bitmap scaledCircle = Bitmap.createScaledBitmap(bitmap, axis, axis, false);
				canvas.drawBitmap(makeCircleBitmap(scaledCircle, axis), 0, 0, null);
				break;
			case SHAPE_ROUND_RECT:
				int pic_h = Math.min(measuredWidth, measuredHeight);
				Bitmap scaledRect = Bitmap.createScaledBitmap(bitmap, pic_h, pic_h, false);
				canvas.drawBitmap(makeRoundRectBitmap(scaledRect), 0, 0, null);
				break;
			}
		}
	}

	private Bitmap makeCircleBitmap(Bitmap bitmap, int axis) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		Bitmap output = Bitmap.createBitmap(axis, axis, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);
		// The circle is painted first as a mask, and SRC_IN then keeps bitmap pixels only where
		// the mask is opaque. Integer halves mean an axis of 101 gives a centre of 50 and a radius
		// of 50.
		canvas.drawCircle(axis / 2, axis / 2, axis / 2, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);

		return output;
	}

	private Bitmap makeRoundRectBitmap(Bitmap bitmap) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		// The output spans the whole view but the rounded mask covers only the square scaled
		// bitmap. In a 200x120 view, a 120x120 rounded image sits at the left and the rest stays
		// transparent.
		Bitmap output = Bitmap.createBitmap(measuredWidth, measuredHeight,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(output);
		canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap
				.getHeight()), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);

		return output;
	}

}
