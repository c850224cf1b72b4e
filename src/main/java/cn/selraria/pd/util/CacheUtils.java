/*
 * Measures and deletes the app's cache and data directories. getTotalCacheSize adds up four roots
 * through the recursive getFileSize, and formatSize turns that byte count into a text with a unit
 * for getCacheSizeText. clearCache walks the same four roots through deleteRecursively, so the
 * size shown and the files removed cover the same set of directories.
 */
package cn.selraria.pd.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 【 用于获取文件大小以及文件删除的工具类 】
 * 
 */
public class CacheUtils {
	/**
	 * 【获取缓存信息】
	 */
	public static String getCacheSizeText(Context context) {
		return formatSize(getTotalCacheSize(context));
	}

	public static long getTotalCacheSize(Context context) {
		long size = 0;
		File baseCacheDir = new File(ToastUtil.getSDCardMemoryPath(context));
		size += getFileSize(context, baseCacheDir);
		size += getFileSize(context, context.getCacheDir());
		size += getFileSize(context, context.getFilesDir());
		// getExternalCacheDir can return null when external storage is unavailable, and
		// getFileSize then adds 0 for it.
		size += getFileSize(context, context.getExternalCacheDir());
		return size;
	}

	/**
	 * Picks the largest unit, up to GB, whose threshold the value stays below, dividing by 1024
	 * for each step. The ####.00 pattern always gives two decimals, so 1536 becomes 1.50KB and
	 * 1030 becomes 1.01KB. Values under 1024, including negative ones, are printed as plain bytes,
	 * such as 1000B. From 1024^4 upward the result is "size: error".
	 */
	public static String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("####.00");
		String fileSizeString = "";

		if (size < 1024) {
			fileSizeString = String.valueOf(size) + "B";
		} else if (size < 1024 * 1024) {
			fileSizeString = String.valueOf(df.format((float) size / (float) 1024))
					+ "KB";
		} else if (size < (long) 1024 * 1024 * 1024) {
			fileSizeString = String.valueOf(df.format((float) size
					/ (float) (1024 * 1024)))
					+ "MB";
		} else if (size < 1024L * 1024 * 1024 * 1024) {
			fileSizeString = String.valueOf(df.format((float) size
					/ (float) (1024 * 1024 * 1024)))
					+ "GB";
		} else {
			fileSizeString = "size: error";
		}
		return fileSizeString;
	}

	/**
	 * 【返回文件的大小】
	 * @param FileRoot   需要查的文件的地址。
	 */
	public static long getFileSize(Context context, File FileRoot) {
		long size = 0;
		if (FileRoot == null || !FileRoot.exists()) {
			return size;
		}

		File[] files = FileRoot.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				size += getFileSize(context, files[i]);
			} else {
				size += files[i].length();
			}
		}
		return size;
	}
	
	
   
	/*************************************** 清除缓存【功能实现】 ****************************************/
	public static void deleteFile(Context ctx, String path) {
		File dir = new File(path);
		deleteRecursively(ctx, dir);
	}

	/*** 【递归删除文件】
	 */
	public static void deleteRecursively(Context ctx, File dir) {
		if (dir == null || !dir.exists()) {
			return;
		}
		if (dir.isDirectory()) {
			File[] files = dir.listFiles();
			if (files != null && files.length > 0) {
				for (File file : files) {
					deleteRecursively(ctx, file);
				}
			}
		}
		dir.delete();
	}
	
	
	 // 【清除基础缓存】
	public static void clearCache(Context ctx) {
		File baseCacheDir = new File(ToastUtil.getSDCardMemoryPath(ctx));
		deleteRecursively(ctx, baseCacheDir);
		deleteRecursively(ctx, ctx.getCacheDir());
		deleteRecursively(ctx, ctx.getFilesDir());
		deleteRecursively(ctx, ctx.getExternalCacheDir());
	}

}
