package cn.selraria.pd.util;

import android.util.Base64;

/**
 * Writes bytes as Base64 text.
 */
public class ByteEncoder {

	public static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
