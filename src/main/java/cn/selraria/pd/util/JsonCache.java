/*
 * Stores objects as UTF-8 JSON files in the app's internal files directory, serialised with the
 * Gson from JsonUtil, and reads them back as a single object or a typed list. Each filename is
 * resolved under getFilesDir, so save, getObject, getList and delete with the same name refer to
 * one file.
 */
package cn.selraria.pd.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class JsonCache {
	
	public static int save(Context ctx, String filename, Object obj) {
		// Returns 0 on success and 1 when writing fails; a null object writes nothing and still
		// returns 0. The write replaces any earlier content.
		int ret = 0;
		if (obj != null) {
			File file = new File(ctx.getFilesDir(), filename);
			try {
				FileUtils.write(file, JsonUtil.getGson().toJson(obj), "UTF-8", false);
			} catch (IOException e) {
				e.printStackTrace();
				ret = 1;
			}
		}
		return ret;
	}
	
	public static <T> T getObject(Context ctx, String filename, Class<T> classOfT) {
		File file = new File(ctx.getFilesDir(), filename);
		String str = null;
		try {
			// A missing file throws an IOException here, so it ends as null, like an empty file.
			str = FileUtils.readFileToString(file, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (str != null && !"".equals(str)) {
			return JsonUtil.getGson().fromJson(str, classOfT);
		} else {
			return null;
		}
	}
	
	public static <T> List<T> getList(Context ctx, String filename, Class<T> classOfT) {
		File file = new File(ctx.getFilesDir(), filename);
		String str = null;
		try {
			str = FileUtils.readFileToString(file, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (str != null && !"".equals(str)) {
			// The parameterised type keeps the element class, so Gson builds objects of classOfT
			// instead of generic maps.
			return JsonUtil.getGson().fromJson(str, TypeToken.getParameterized(List.class, classOfT).getType());
		} else {
			return null;
		}
	}

    /**
     * Delete the given file.
     */
    public static final void delete(final Context context, final String path) {
        if (!TextUtils.isEmpty(path)) {
            File f = new File(context.getFilesDir(), path);
            if (f.exists()) {
                f.delete();
            }
        }
    }
}
