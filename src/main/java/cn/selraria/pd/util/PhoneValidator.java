package cn.selraria.pd.util;

/**
 * Checks of what users type: mobile numbers and nicknames.
 */
public class PhoneValidator {

	/** Eleven digits starting with 1. */
	public static boolean isValid(String phone) {
		return phone.matches("1\\d{10}");
	}

	/** Chinese characters, letters, digits and underscores only. */
	public static boolean isValidNickname(String nickName) {
		return nickName.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]+");
	}
}
