/*
 * Measures and deletes the app's cached and stored files. computeFileSize adds up four trees: the
 * path from ToastUtil.getSDCardMemoryPath, the internal cache and files directories, and the
 * external cache directory. getMemoryFileSize turns that total into a readable string, and
 * clearMemory deletes the same four trees.
 */
package cn.selraria.pd.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

public class ClearMemoryUtil {

	/**
	 * 返回缓存大小
	 * 
	 * @param context
	 * @return 字符串
	 */
	public static String getMemoryFileSize(Context context) {
		String fileSize = "0.0B";
		long length = computeFileSize(context);

		fileSize = getDataSize(length);
		return fileSize;
	}

	public static long computeFileSize(Context context) {
		long SDCardMemory = 0;
		File file = new File(ToastUtil.getSDCardMemoryPath(context));
		long sdsize = getFileSize(context, file);
		long localSize = getFileSize(context, context.getCacheDir());
		long filesSize = getFileSize(context, context.getFilesDir());

		long cacheSize = getFileSize(context, context.getExternalCacheDir());
		return SDCardMemory += sdsize + localSize + filesSize + cacheSize;
	}

	public static long getFileSize(Context context, File file) {
		long size = 0;
		if (file == null || !file.exists()) {
			return size;
		}
		// listFiles gives null for a plain file or an unreadable directory, so such a root counts
		// as 0; only regular files below it add their length.
		File flist[] = file.listFiles();
		if (flist == null) {
			return size;
		}
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getFileSize(context, flist[i]);

			} else {
				size = size + flist[i].length();

			}
		}
		return size;
	}

	/**
	 * Picks the largest unit whose threshold the size reaches, dividing by 1024 per step; for
	 * example 1536 gives 1.5 and prints as 1.50KB, while 512 prints as 512B.
	 */
	public static String getDataSize(long size) {
		DecimalFormat formater = new DecimalFormat("####.00");
		if (size < 1024) {
			return String.valueOf(size) + "B";
		} else if (size < 1024 * 1024) {
			float kbsize = size / 1024f;
			return String.valueOf(formater.format(kbsize)) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			float mbsize = size / 1024f / 1024f;
			return String.valueOf(formater.format(mbsize)) + "MB";
		} else if (size >= 1024 * 1024 * 1024) {
			float gbsize = size / 1024f / 1024f / 1024f;
			return String.valueOf(formater.format(gbsize)) + "GB";
		} else {
			return "size: error";
		}
	}
	
	public static void deleteDirectory(Context context,String sPath) {
		File f = new File(sPath);
		deleteDirectory(context,f);
	}

	public static void deleteDirectory(Context context,File f) {
		if (f == null || !f.exists()) {
			return;
		}
		// Children go first because File.delete fails on a non-empty directory; the root itself is
		// removed last.
		if (f.isDirectory()) {
			File fs[] = f.listFiles();
			if (fs != null && fs.length > 0) {
				for (File file : fs) {
					deleteDirectory(context,file);
				}
			}

		}
		f.delete();
	}
	
	public static void clearMemory(Context context) {
		File file = new File(ToastUtil.getSDCardMemoryPath(context));
		deleteDirectory(context,file);
		deleteDirectory(context,context.getCacheDir());
		deleteDirectory(context,context.getFilesDir());
		deleteDirectory(context,context.getExternalCacheDir());
	}
}
