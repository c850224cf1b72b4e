/*
 * Horizontal scroll view that takes every touch in its subtree for itself and reports a press
 * released within 5 pixels of its start as a single click. When it holds more than one child, it
 * also keeps the parent from taking over horizontal drags.
 */
package cn.selraria.pd.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class HorScrollView extends HorizontalScrollView {

	/** 单击监听 */
    private OnSingleClickListener listener;
    
	private float downX = 0, downY = 0;

public HorScrollView(Context context) {
    super(context);
}


public HorScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
}

/**
 * 设置单击事件
 * @param listener
 */
public void setOnSingalClickListener(OnSingleClickListener listener) {
	this.listener = listener;
}


@Override
public boolean dispatchTouchEvent(MotionEvent ev) {
    return super.dispatchTouchEvent(ev);
}


@Override
public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Returning true means children never receive touch events directly; taps on them surface only
    // through the single-click listener.
    return true;
}

PointF downPoint = new PointF();

/**
 * 处理单击事件
 */
@Override
public boolean onTouchEvent(MotionEvent ev) {
	switch (ev.getAction()) {
	case MotionEvent.ACTION_DOWN:
		downX = ev.getX();
		downY = ev.getY();
		downPoint.x = ev.getX();
		downPoint.y = ev.getY();
		final int count = getChildCount();
		if (count > 1) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		break;
	case MotionEvent.ACTION_UP:
		// Measured from downPoint, set on ACTION_DOWN. A release 3 px right and 4 px down gives a
		// length of 5, which is not below the threshold, so it counts as a drag.
		float moveX = ev.getX() - downPoint.x;
		float moveY = ev.getY() - downPoint.y;
		float length = PointF.length(moveX, moveY);
		if (length < 5.0F) {
			// 单击事件
			fireSingleClick();
			// The click is consumed here, so the scroll view's own up handling is skipped.
			return true;
		}
		break;
	case MotionEvent.ACTION_MOVE:
		final int count1 = getChildCount();
		if (count1 > 1) {
			// A mostly horizontal move keeps the parent out; a mostly vertical one lets the parent
			// intercept.
			if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			else {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
		}
		// else don't do anything
		break;
	}
    return super.onTouchEvent(ev);
}

private void fireSingleClick() {
	if (null != listener) {
		listener.onSingleClick(this);
	}
}
public interface OnSingleClickListener {

	/**
	 * 点击触发函数
	 * @param view 触摸的控件
	 */
	public void onSingleClick(View view);
}
}
