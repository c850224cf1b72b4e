package com.viewpagerindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Tabs for a pager whose adapter is an IconPagerAdapter: each tab shows the page's icon beside
 * its title. The tab titles can be given their own colours and side padding.
 */
public class IconTabPageIndicator extends TabPageIndicator {
	private ColorStateList tabColors;
	private int tabPadding;

	public IconTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Titles in selectedColor on the current page and normalColor on the others, padding px at each side. */
	public void setTabColors(int selectedColor, int normalColor, int padding) {
		tabColors = new ColorStateList(new int[][] { { android.R.attr.state_selected }, {} },
				new int[] { selectedColor, normalColor });
		tabPadding = padding;
		styleTabs();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		styleTabs();
	}

	private void styleTabs() {
		if (tabColors == null || getChildCount() == 0) {
			return;
		}
		ViewGroup tabs = (ViewGroup) getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setTextColor(tabColors);
			tab.setPadding(tabPadding, tab.getPaddingTop(), tabPadding, tab.getPaddingBottom());
		}
	}
}
