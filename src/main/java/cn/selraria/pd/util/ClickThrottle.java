package cn.selraria.pd.util;

import android.os.SystemClock;

/**
 * Tells a repeated tap apart: each call records its time.
 */
public class ClickThrottle {
	private static final long INTERVAL = 500;
	private static long lastClickTime = -INTERVAL;

	/** True when the previous call was less than half a second ago. */
	public static synchronized boolean isRapidClick() {
		long now = SystemClock.uptimeMillis();
		boolean rapid = now - lastClickTime < INTERVAL;
		lastClickTime = now;
		return rapid;
	}
}
