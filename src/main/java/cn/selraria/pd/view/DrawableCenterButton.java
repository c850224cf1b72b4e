package cn.selraria.pd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

/**
 * A button whose left drawable and text are centred together, as one block.
 */
public class DrawableCenterButton extends Button {

	public DrawableCenterButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The block is drawn from the left edge, then moved to the middle in onDraw.
		setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable left = getCompoundDrawables()[0];
		if (left != null) {
			float bodyWidth = left.getIntrinsicWidth() + getCompoundDrawablePadding()
					+ getPaint().measureText(getText().toString());
			canvas.translate((getWidth() - bodyWidth) / 2 - getPaddingLeft(), 0);
		}
		super.onDraw(canvas);
	}
}
