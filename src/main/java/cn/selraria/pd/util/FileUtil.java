/*
 * Static helpers for file and raw-resource I/O on Android, plus logging, toasts and
 * package-version lookups. Writing a string goes through writeString, then writeBytes, then
 * openOutputStream, which creates a missing file before opening it. Reads come from file paths or
 * raw resource ids. Most methods catch their own exceptions and print the stack trace. Where they
 * return a value, they report failure as null, false, -1 or an empty string rather than throwing,
 * so callers must check the result. No state is kept between calls.
 */
package cn.selraria.pd.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.format.Time;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class FileUtil {

	/**
	 * Returns true when the path already exists, even as a plain file, or when mkdirs created it
	 * with any missing parents; it returns false only when mkdirs fails.
	 */
	public static boolean ensureDir(String displayedimagespath) {
		boolean ok = true;
		File file = new File(displayedimagespath);
		if (!exists(displayedimagespath)) {
			ok = file.mkdirs();
		}
		return ok;
	}

	/**
	 * 检查文件是否存在
	 */
	public static boolean exists(String path) {
		File file;
		if (path != null) {
			file = new File(path);
		} else {
			return false;
		}
		return file.exists();
	}

	/**
	 * 创建文件
	 */
	public static boolean createFile(String path) {
		File file = new File(path);
		boolean ok = true;
		// An existing file counts as success: createNewFile runs only when the path is absent, and
		// an I/O error is reported as false.
		if (!exists(path)) {
			try {
				ok = file.createNewFile();
			} catch (IOException e) {
				ok = false;
				e.printStackTrace();
			}
		}
		return ok;
	}

	/**
	 * Returns the text after the last '/', so "/upload/images/headerpic.jpg" gives
	 * "headerpic.jpg". A null URL or one with no '/' gives null, and a URL ending in '/' gives "".
	 */
	public static String getFileName(String imgUrl) {
		String fileName = null;
		if (imgUrl != null) {
			int start = imgUrl.lastIndexOf("/");
			if (start > -1) {
				start++;
				fileName = imgUrl.substring(start);
			}
		}
		return fileName;
	}

	/**
	 * 构建文件路径，目录不存在时会先创建目录。
	 * 
	 * @param dir
	 *            : 可用目录
	 * @param imgUrl
	 *            : 路径地址，例如 /upload/images/headerpic.jpg
	 */
	public static String buildPath(String dir, String imgUrl) {
		String filePath = null;
		boolean hasfilepath = ensureDir(dir);
		if (hasfilepath) {

			int start = imgUrl.lastIndexOf("/");
			if (start > -1) {
				start++;
				String fileName = imgUrl.substring(start);
				// Directory and file name are joined with no separator, so dir must end with '/':
				// "/sdcard/img/" plus the example URL gives "/sdcard/img/headerpic.jpg". The
				// result stays null if the directory cannot be made or the URL has no '/'.
				filePath = dir + fileName;
			}
		}
		return filePath;
	}

	/**
	 * Creates the file if it is missing, then opens it to append, or to truncate when append is
	 * false. Returns null if creation fails, the file is not writable or anything throws. The
	 * caller owns and must close the stream.
	 */
	public static FileOutputStream openOutputStream(String filePath,
			boolean append) {
		FileOutputStream o = null;
		try {
			File file = new File(filePath);
			boolean ok = true;
			if (!file.exists()) {
				ok = file.createNewFile();
			}
			if (ok && file.canWrite()) {
				o = new FileOutputStream(file, append);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return o;
	}

	/**
	 * Overwrites the file with the string's bytes in the platform default charset. A file that
	 * cannot be opened is left as it is.
	 */
	public static void writeString(String filePath, String data) {
		writeBytes(filePath, data.getBytes());
	}

	/**
	 * A null array leaves the file untouched. closeQuietly in finally also accepts the null stream
	 * that openOutputStream returns on failure.
	 */
	public static void writeBytes(String filePath, byte[] data) {
		if (data != null) {
			FileOutputStream o = null;
			try {
				o = openOutputStream(filePath, false);
				if (o != null) {
					o.write(data);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				IOUtils.closeQuietly(o);
			}
		}
	}

	public static void copyRawResource(Context context, String filePath,
			int resId) {

		// Copies only when the target is absent, so an existing file is never overwritten. The
		// resource is streamed in chunks of up to 2048 bytes, and closing the buffered stream
		// flushes its tail.
		File file = new File(filePath);
		if (!file.exists()) {
			try {
				InputStream is = context.getResources().openRawResource(resId);
				FileOutputStream out = new FileOutputStream(file);
				BufferedOutputStream o = new BufferedOutputStream(out);
				byte[] buffer = new byte[2048];
				int read = 0;
				while ((read = is.read(buffer)) > 0) {
					o.write(buffer, 0, read);
				}
				o.close();
				is.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Appends the message, two spaces and an h:m:s time with a newline to a log file in a fixed
	 * folder, and drops the message if the folder cannot be created. Fields are not zero-padded,
	 * so 9:05:03 is written as 9:5:3.
	 */
	private static void appendLog(String message) {
		String folder = "/sdcard/ulinked/";
		boolean ok = ensureDir(folder);
		if (ok) {
			try {
				Time now = new Time();
				now.setToNow();

				String timestr = now.hour + ":" + now.minute + ":"
						+ now.second +"\n";
				String log = message + "  " + timestr;

				String file = folder + "jikebuy.log";
				FileOutputStream o = new FileOutputStream(file, true);
				try {
					o.write(log.getBytes());
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					IOUtils.closeQuietly(o);
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	public static void trace(String message) {
		// 空实现
	}

	/**
	 * Goes to the log file through appendLog, not to logcat; logInfo is the logcat route.
	 */
	public static void logMessage(String tag, String message) {
		appendLog(tag + " " + message);
	}

	/**
	 * Reads one byte at a time and widens each to a char from 0 to 255, so the builder holds the
	 * raw bytes; reencodeUtf8 then decodes them as UTF-8. The result is null if the file is
	 * missing or a read fails.
	 */
	public static String readFileText(String filePath) {
		String text = null;
		StringBuilder b = new StringBuilder();
		try {
			FileInputStream file = new FileInputStream(filePath);

			file.available();
			char[] buffer = new char[file.available()];
			while (true) {
				int read = file.read();
				if (read == -1) {
					break;
				}
				b.append((char) read);
			}
			file.close();
			
			//这里必须手动把中文转码
			text = reencodeUtf8(b.toString());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return text;
	}

	/**
	 * @param encodeName
	 *            字符编码, 例如 UTF-8
	 */
	public static String readRawText(Context context, int resId,
			String encodeName) {
		// Decodes one char at a time with the named charset. An unknown name raises
		// UnsupportedEncodingException, an IOException, so the result is then null.
		String text = null;
		try {
			InputStream is = context.getResources().openRawResource(resId);

			InputStreamReader o = new InputStreamReader(is, encodeName);
			StringBuilder b = new StringBuilder();
			while (true) {
				int read = o.read();
				if (read == -1) {
					break;
				}
				b.append((char) read);
			}
			is.close();
			text = b.toString();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return text;

	}

	/**
	 * Uses the platform default charset and drops line terminators. An empty resource gives an
	 * empty list, but any exception gives null rather than a partial list.
	 */
	public static List<String> readRawLines(Context context, int resId) {
		List<String> lines = new ArrayList<String>();
		BufferedReader reader = null;
		try {
			InputStream is = context.getResources().openRawResource(resId);
			InputStreamReader o = new InputStreamReader(is);
			reader = new BufferedReader(o);
			while (true) {
				String line = reader.readLine();
				if (line == null) {
					break;
				}
				lines.add(line);
			}
		} catch (Exception e) {
			lines = null;
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(reader);
		}
		return lines;

	}
	
	/**
	 * 重新编码
	 */
	public static String reencodeUtf8(String data){
		String str;
		try {
			// ISO-8859-1 turns each char from 0 to 255 back into exactly one byte, so a string
			// built from raw bytes, as in readFileText, gets its bytes back before UTF-8 decoding.
			str = new String(data.getBytes("iso-8859-1"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			str = "";
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Sizes the array from available() and fills it with a single read. Returns null if the file
	 * is missing or reading throws, and the stream is closed in finally.
	 */
	public static byte[] readFileBytes(String filePath) {
		try {
			FileInputStream file = new FileInputStream(filePath);
			try {
				file.available();
				byte[] buffer = new byte[file.available()];
				file.read(buffer);
				return buffer;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				IOUtils.closeQuietly(file);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 删除文件
	 */
	public static void deleteFile(String filePath) {
		if (filePath != null) {
			File file = new File(filePath);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/** 删除整个目录 */
	public static void deleteDirectory(String dir) {
		// 如果该文件存在

		File file = new File(dir);
		// Removes only direct children. File.delete fails on a non-empty subdirectory, and then
		// the final delete of dir fails too, with no signal. listFiles gives null for a plain file
		// or an I/O error, hence the empty-array fallback.
		if (file.exists()) {
			// 先删除其中的所有文件
			File[] filelist = file.listFiles();
			for (File f : filelist != null ? filelist : new File[0]) {
				f.delete();
			}
			// 然后删除该目录
			file.delete();
		}
	}

	public static void clearDirectory(String dir) {
		// 如果该文件存在
		File file = new File(dir);
		// Same one-level removal as deleteDirectory, but dir itself is kept.
		if (file.exists()) {
			// 删除其中的所有文件
			File[] filelist = file.listFiles();
			for (File f : filelist != null ? filelist : new File[0]) {
				f.delete();
			}
		}
	}

	public static void logInfo(String tag, String info) {
		Log.i(tag, info);
	}

	public static void showToast(Context context, String message) {
		// The application context is used, so the toast holds no reference to an Activity that is
		// passed in.
		Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Encodes the image as JPEG at quality 100 in memory, then deletes and recreates the file
	 * before writing, so the old content is fully replaced. A null bitmap does nothing.
	 */
	public static void saveBitmap(String filePath, Bitmap bitmap) {
		if (bitmap != null) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] imageBytes = baos.toByteArray();

				File newfile = new File(filePath);
				if (newfile.exists()) {
					newfile.delete();
				}
				newfile.createNewFile();

				FileOutputStream o = new FileOutputStream(newfile);
				o.write(imageBytes);
				o.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void saveBitmapWithQuality(String filePath, Bitmap bitmap,
			int quality) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Same as saveBitmap but with a caller-chosen JPEG quality, which Bitmap.compress
			// takes in the range 0 to 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			byte[] imageBytes = baos.toByteArray();

			File newfile = new File(filePath);
			if (newfile.exists()) {
				newfile.delete();
			}
			newfile.createNewFile();

			FileOutputStream o = new FileOutputStream(newfile);
			o.write(imageBytes);
			o.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static int getVersionCode(Context context) {
		// Stays -1 when the package info cannot be found; getVersionName returns "" in that case.
		int versionCode = -1;
		try {
			versionCode = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("TAG", e.getMessage());
		}
		return versionCode;
	}

	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("TAG", e.getMessage());
		}
		return versionName;
	}

}
