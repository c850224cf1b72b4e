package settings;

import cn.selraria.pd.activity.SelraRiaApplication;

/**
 * Holds the app's chat settings. getSettings() is read by the settings screen and
 * getNotifyPrefs() is written by its switches; both are the same ChatSettings.
 */
public class SettingsHolder {
	private static final SettingsHolder instance = new SettingsHolder();

	private ChatSettings settings;

	public static SettingsHolder getInstance() {
		return instance;
	}

	public synchronized ChatSettings getSettings() {
		if (settings == null) {
			settings = new ChatSettings(SelraRiaApplication.getInstance());
		}
		return settings;
	}

	public ChatSettings getNotifyPrefs() {
		return getSettings();
	}
}
