package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The underline under a row of tabs, moving with the pager.
 */
public class UnderlinePageIndicatorEx extends UnderlinePageIndicator {

	public UnderlinePageIndicatorEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
