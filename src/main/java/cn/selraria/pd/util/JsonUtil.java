package cn.selraria.pd.util;

import com.google.gson.Gson;

/**
 * The app's one Gson, for the JSON answers of the server.
 */
public class JsonUtil {
	private static final Gson GSON = new Gson();

	public static Gson getGson() {
		return GSON;
	}
}
