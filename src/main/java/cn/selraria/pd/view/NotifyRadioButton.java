/*
 * Radio button that can paint a red notification dot near its top right, over its normal drawing;
 * setShow toggles the dot and triggers a redraw.
 */
package cn.selraria.pd.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import cn.selraria.pd.R;

public class NotifyRadioButton extends RadioButton {

	private boolean showDot = false;
	private float dotRadius;

	public NotifyRadioButton(Context context) {
		super(context);
		initDotRadius(context);
	}

	public NotifyRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDotRadius(context);
	}

	public NotifyRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDotRadius(context);
	}

	/**
	 * init dot radius
	 * 
	 * @param context
	 */
	private void initDotRadius(Context context) {
		Resources resources = context.getResources();
		// The radius comes from the dp5 dimension, already converted to pixels.
		dotRadius = resources.getDimension(R.dimen.dp5);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		// Drawing in draw() after super puts the dot above the button's background, text and
		// drawable.
		if (showDot) {
			Paint paint = new Paint();
			paint.setColor(Color.RED);
			paint.setAntiAlias(true);
			// getWidth() * 3 / 4 is integer arithmetic. A width of 100 with a 10 px radius puts
			// the centre at (65, 11).
			float cx = getWidth() * 3 / 4 - dotRadius;
			float cy = dotRadius * 1.1f;
			canvas.drawCircle(cx, cy, dotRadius, paint);
		}
	}

	public boolean isShowDot() {
		return showDot;
	}

	public void setShow(boolean showDeDot) {
		this.showDot = showDeDot;
		invalidate();
	}
}
