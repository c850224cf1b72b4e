package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat notification switches (new messages, ring, vibration), kept in the "chat_settings"
 * preferences file. Each one is on until it is switched off.
 */
public class ChatSettings {
	private static final String MESSAGE_KEY = "message_notify";
	private static final String RING_KEY = "ring";
	private static final String VIBRATION_KEY = "vibration";

	private final SharedPreferences prefs;

	ChatSettings(Context context) {
		prefs = context.getSharedPreferences("chat_settings", Context.MODE_PRIVATE);
	}

	public boolean isMessageNotifyEnabled() {
		return prefs.getBoolean(MESSAGE_KEY, true);
	}

	public boolean isRingEnabled() {
		return prefs.getBoolean(RING_KEY, true);
	}

	public boolean isVibrationEnabled() {
		return prefs.getBoolean(VIBRATION_KEY, true);
	}

	public void setMessageEnabled(boolean enabled) {
		prefs.edit().putBoolean(MESSAGE_KEY, enabled).commit();
	}

	public void setRingEnabled(boolean enabled) {
		prefs.edit().putBoolean(RING_KEY, enabled).commit();
	}

	public void setVibrationEnabled(boolean enabled) {
		prefs.edit().putBoolean(VIBRATION_KEY, enabled).commit();
	}
}
