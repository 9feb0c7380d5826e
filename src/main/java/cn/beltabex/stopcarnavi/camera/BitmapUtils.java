/*
 * Helpers for preparing a photo for upload. They read the EXIF rotation, rotate a bitmap by a
 * given angle, and compress a bitmap to JPEG under a size limit before writing it to a file. Each
 * method is static and keeps no state.
 */
package cn.beltabex.stopcarnavi.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 照片的旋转角度、旋转和压缩
 */
public class BitmapUtils {

	/**
	 * 上传图片压缩后的大小上限
	 */
	private static final int MAX_SIZE = 200 * 1024;

	/**
	 * 读取照片EXIF里的旋转角度（0、90、180、270），读不到时为0
	 */
	public static int readPictureDegree(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;
				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;
				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Any other orientation, flips included, and any failed read all give 0, meaning no
		// rotation.
		return 0;
	}

	/**
	 * 把图片顺时针旋转 angle 度
	 */
	public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// The input bitmap is not recycled here, so the caller keeps ownership of it.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 以JPEG写入 outPath，质量从90起逐步降低直到不超过200K；写入失败时返回原图路径 srcPath
	 */
	public static String compressImage(Bitmap bitmap, String outPath, String srcPath) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 90;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// Quality drops in steps of 10, from 90 down to 10, and the 10 result is written even if
		// it is still too large. For example, 350K at 90 and then 180K at 80 stops at 80.
		while (baos.size() > MAX_SIZE && quality > 10) {
			baos.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		}
		File outFile = new File(outPath);
		// The result of mkdirs is not checked, so a failure to create the folder shows up as the
		// IOException below.
		if (outFile.getParentFile() != null) {
			outFile.getParentFile().mkdirs();
		}
		try (FileOutputStream fos = new FileOutputStream(outFile)) {
			baos.writeTo(fos);
			return outPath;
		} catch (IOException e) {
			e.printStackTrace();
			// The compressed bytes are dropped in this case.
			return srcPath;
		}
	}
}
