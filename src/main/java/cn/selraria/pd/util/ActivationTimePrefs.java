package cn.selraria.pd.util;

import android.content.Context;

/**
 * Keeps the time the last SMS code was asked for, so the resend countdown survives a restart.
 */
public class ActivationTimePrefs {
	private static final String PREFS = "activation_time";
	private static final String KEY = "activation_time";

	public static long getActivationTime(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY, 0L);
	}

	public static void setActivationTime(Context context, long time) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY, time).commit();
	}
}
