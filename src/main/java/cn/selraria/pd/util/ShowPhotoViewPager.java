package cn.selraria.pd.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the full-size photo screen.
 */
public class ShowPhotoViewPager extends ViewPager {

	public ShowPhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
