/*
 * Provides app-wide constants, debug logging helpers and lookups for the external-storage
 * directories used for image caching, upload temporaries and camera photos. Each directory getter
 * checks that external storage is mounted, builds a path under PACKAGE_NAME, creates missing
 * directories and returns null when storage is unavailable.
 */
package cn.beltabex.stopcarnavi.camera;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class Constant {

	/**
	 * 版本号
	 */
	public static final String VERSION = "1";

	/**
	 * 包名
	 */
	private static final String PACKAGE_NAME = "cn.hrbct.autoparking";
	/**
	 * Switch for print and log_i; because it is true, both always write to Log.i.
	 */
	private static final boolean DEBUG = true;

	/**
	 * 拍照的缓存路径（权益共享）
	 */
	public static String APP_PHOTO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "beltabexCustomer";

	/**
	 * 图片缓存路径（365点通）
	 */
	public static File getImageCacheFilePath() {
		File path = null;
		// Returns null when storage is not mounted, so callers must handle a null File.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// java.io.File normalises the doubled slashes, giving a path like
			// <storage>/<PACKAGE_NAME>/imageCache.
			path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "//" + PACKAGE_NAME + "//imageCache");
			if (!path.isDirectory()) {
				path.mkdirs();
			}
		}

		return path;
	}

	/**
	 * 上传图片的缓存路径
	 */
	public static File upLoadPath() {
		File cacheImgFile = null;

		// Any exception is printed and turns the result into null.
		try {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				cacheImgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "//" + PACKAGE_NAME + "//imageCache//tmp//update_tmp");
				if (!cacheImgFile.isDirectory()) {
					cacheImgFile.mkdirs();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			cacheImgFile = null;
		}

		return cacheImgFile;
	}

	/**
	 * 打印信息
	 *
	 * @param TAG  标识Activity名
	 * @param name 函数名
	 * @param msg  信息
	 */
	public static void print(String TAG, String name, String msg) {

		if (DEBUG) {
			// The tag joins both names, e.g. print("Main", "onCreate", "x") logs "x" under the tag
			// "Main-->>onCreate"; log_i behaves identically.
			Log.i(TAG + "-->>" + name, msg);
		}
	}

	/**
	 * 打印
	 */
	public static void log_i(String TAG, String name, String msg) {
		if (DEBUG) {
			Log.i(TAG + "-->>" + name, msg);
		}
	}

	/**
	 * Shared mutable coordinates that start at 0; no code in this class updates them.
	 */
	public static double lat = 0;
	public static double lon = 0;

	/**
	 * 相机照片的缓存路径（权益共享）
	 */
	public static File getCameraCacheFilePath() {
		File path = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Same pattern as getImageCacheFilePath with a camera subdirectory;
			// FileUtils.getRealPath builds photo paths inside this directory.
			path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "//" + PACKAGE_NAME + "//camera");
			if (!path.isDirectory()) {
				path.mkdirs();
			}
		}
		return path;
	}
}
