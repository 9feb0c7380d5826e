/*
 * Handles image files on external storage and the comma-separated strings of photo names that
 * refer to them. Names are kept without a suffix: getRealPath and getRealPaths turn them into .jpg
 * paths inside Constant's camera directory, and the string helpers append, remove or split names
 * in that list format. deleteFile and deleteFiles remove files by full path, and SavePicToSdCard
 * writes raw bytes under Constant.APP_PHOTO_PATH.
 */
package cn.beltabex.stopcarnavi.camera;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具类
 */

public class FileUtils {

	/**
	 * 将byte[]写成文件并保存到指定地址
	 *
	 * @param picByte
	 */
	public void SavePicToSdCard(byte[] picByte, String picOutPath, String fileName) {
		// Creates the photo directory first so the FileOutputStream can open the file; write
		// errors are printed, not thrown, and the finally block closes the stream on every path.
		File outDir = new File(Constant.APP_PHOTO_PATH);
		if (!outDir.exists()) {
			outDir.mkdirs();
		}
		File outFile = new File(Constant.APP_PHOTO_PATH + File.separator + picOutPath);
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(outFile);
			outStream.write(picByte);
			outStream.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static boolean deleteFile(String filePath) {
		// A null path counts as already deleted and returns true; a missing path or a directory
		// returns false and deletes nothing.
		if (filePath == null) {
			return true;
		}
		boolean result = false;
		File file = new File(filePath);
		if (file.exists() && file.isFile()) {
			result = file.delete();
		}
		return result;
	}

	/**
	 * 删除 一系列的 文件
	 *
	 * @param listImg
	 */
	public static void deleteFiles(List<String> listImg) {
		// An empty list returns early; the results of the individual deletes are ignored.
		if (listImg.size() == 0) {
			return;
		}
		for (String realPath : listImg) {
			deleteFile(realPath);
		}
	}

	public void getAvailableRoom() {

	}

	/**
	 * 文件是否存在
	 *
	 * @param path
	 * @return
	 */
	public static boolean isFileExists(String path) {
		boolean result = false;
		File file = new File(path);
		// A file of 10 bytes or fewer counts as absent: a 10-byte file returns false and an
		// 11-byte file returns true.
		if (file.isFile() && file.exists() && file.length() > 10) {
			result = true;
		}
		return result;
	}

	/**
	 * 根据相机名字得到 全路径的图片名称
	 *
	 * @param nameWithoutSuffix 文件名称， 不含后缀
	 * @return 全路径
	 */
	public static String getRealPath(String nameWithoutSuffix) {
		String img = null;
		if (nameWithoutSuffix == null) {
			return img;
		}
		// Example: "abc" becomes <camera dir>/abc.jpg. If storage is unmounted the directory is
		// null, and the concatenation then starts the path with the text "null".
		img = Constant.getCameraCacheFilePath() + File.separator + nameWithoutSuffix + ".jpg";
		return img;
	}

	/**
	 * 根据相机名字(多名字 “,” 分隔) 得到 全路径的图片名称
	 *
	 * @param str 文件名称， 不含后缀
	 * @return 全路径
	 */
	public static List<String> getRealPaths(String str) {
		List<String> list = new ArrayList<String>();
		if (str == null) {
			return list;
		}
		// Example: "a,b" gives two paths ending in a.jpg and b.jpg; String.split drops trailing
		// empty items, so "a,b," gives the same two paths.
		if (str.contains(",")) {
			String[] tmpStr = str.split(",");
			for (String s : tmpStr) {
				list.add(getRealPath(s));
			}
		} else {
			list.add(getRealPath(str));
		}
		return list;
	}

	/**
	 * 删除相机名字(多名字 “,” 分隔) 中的某些个
	 *
	 * @param str 文件名称， 不含后缀
	 * @return 删除后的字符串
	 */
	public static String removeIteFromStr(String str, String itemStr) {
		if (str == null || itemStr == null) {
			return str;
		}
		StringBuffer sb = new StringBuffer();
		if (str.contains(",")) {
			String[] tmpStr = str.split(",");
			for (String s : tmpStr) {
				if (!s.equals(itemStr)) {
					sb.append(s).append(",");
				}
			}
			// Example: removing "a" from "a,b,a" gives "b", since every match is dropped; removing
			// all items gives null rather than an empty string.
			str = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : null;
		} else {
			// Single-name case: returns null on a match and otherwise returns the input unchanged.
			if (str.equals(itemStr)) {
				str = null;
			}
		}
		return str;
	}

	/**
	 * 在相机名字(多名字 “,” 分隔) 后追加新的名字
	 *
	 * @param oldStr     原字符串
	 * @param newItemStr 新增字符串
	 * @return 追加后的字符串
	 */
	public static String appentStr(String oldStr, String newItemStr) {
		// Example: (null, "x") gives "x" and ("a", "x") gives "a,x"; an empty oldStr is treated
		// like null.
		return !TextUtils.isEmpty(oldStr) ? (oldStr + "," + newItemStr) : newItemStr;
	}

	/**
	 * 根据file的str(picName "," 分隔) 生成对应的 listStr
	 */
	public static List<String> getPicList(String str) {
		List<String> list = new ArrayList<String>();
		// Null or empty input gives an empty list; names are returned as they are, without path or
		// suffix, so "a,b" gives [a, b].
		if (!TextUtils.isEmpty(str)) {
			if (str.contains(",")) {
				String[] tmpStr = str.split(",");
				for (int i = 0; i < tmpStr.length; i++) {
					list.add(tmpStr[i]);
				}
			} else {
				list.add(str);
			}
		}
		return list;
	}
}
