package cn.selraria.pd.util;

import android.content.Context;

public class DensityUtil {

	/** Converts dp to whole pixels for the screen's density, rounded. */
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
