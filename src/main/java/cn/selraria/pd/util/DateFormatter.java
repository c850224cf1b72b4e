package cn.selraria.pd.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows how long ago a time was: "刚刚" within a minute, then minutes, hours and days; from 30
 * days on, the date itself.
 */
public class DateFormatter {

	public static String format(long time) {
		long minutes = (System.currentTimeMillis() - time) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		} else if (minutes < 30 * 24 * 60) {
			return minutes / (24 * 60) + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}
}
