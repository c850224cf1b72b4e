/*
 * Persists objects as UTF-8 JSON files named by key in the app's private files directory, using
 * the shared Gson from JsonUtil. save overwrites a file, load and loadList parse it back, and
 * delete removes it. Read errors are only printed, so a missing or empty file yields null.
 */
package cn.selraria.pd.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * 主要用于将POJO对象通过gson转换成JSON字符格式，然后存储。
 */
public class JsonFileStore {

	/**
	 * @return 1代表发生异常， 0代表成功
	 */
	public static int save(Context context, String key, Object object) {
		// A null object writes nothing and still returns 0.
		int rc = 0;
		if (object != null) {
			File file = new File(context.getFilesDir(), key);
			try {
				String text = JsonUtil.getGson().toJson(object);
				FileUtils.write(file, text, "UTF-8", false);
			} catch (IOException e) {
				rc = 1;
				e.printStackTrace();
			}

		}
		return rc;
	}

	public static <T> T load(Context context, String key, Class<T> type) {
		T data = null;

		File file = new File(context.getFilesDir(), key);
		String text = null;
		try {
			text = FileUtils.readFileToString(file, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (!(text == null || "".equals(text))) {
			data = JsonUtil.getGson().fromJson(text, type);
		}
		return data;
	}

	/**
	 * 读取列表数据
	 */
	public static <T> List<T> loadList(Context context, String key,
			Class<T> type) {
		List<T> data = null;

		File file = new File(context.getFilesDir(), key);
		String text = null;
		try {
			text = FileUtils.readFileToString(file, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (!(text == null || "".equals(text))) {
			// getParameterized builds List<T>, so Gson creates elements of type T rather than
			// generic maps.
			data = JsonUtil.getGson().fromJson(text, TypeToken.getParameterized(List.class, type).getType());
		}
		return data;

	}

	public static final void delete(Context context, String key) {
		// A null or empty key does nothing.
		if (!TextUtils.isEmpty(key)) {
			File file = new File(context.getFilesDir(), key);
			if (file.exists()) {
				file.delete();
			}
		}
	}
}
