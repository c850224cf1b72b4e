package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tabs for a pager whose adapter is an IconPagerAdapter: each tab shows the page's icon beside
 * its title.
 */
public class IconTabPageIndicator extends TabPageIndicator {

	public IconTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
