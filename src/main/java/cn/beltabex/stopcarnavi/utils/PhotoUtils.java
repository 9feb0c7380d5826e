/*
 * Static helpers that start the camera or gallery through startActivityForResult, then turn the
 * returned image Uri into a Bitmap or a file path. The caller keeps the request code. For the
 * camera, the caller also keeps the target Uri, because the photo is written there and can later
 * be passed to getBitmapFromUri. getPath hands the lookup to StringUtil.getUriPath.
 */
package cn.beltabex.stopcarnavi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.InputStream;

/**
 * 拍照、相册选图及读取图片
 */
public class PhotoUtils {

	/**
	 * 调用相机拍照，照片写入 imageUri；7.0以上 file:// 地址经 FileProvider 转成 content:// 交给相机
	 */
	public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The FileProvider authority is the package name plus ".provider", so a provider must be
		// declared for that authority or getUriForFile throws.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && "file".equals(imageUri.getScheme())) {
			imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(imageUri.getPath()));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 打开相册选一张图片，结果的 data.getData() 是图片Uri
	 */
	public static void openPic(Activity activity, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * uri 可以是文件路径（无scheme或file://）或 content://，读取失败返回null
	 */
	public static Bitmap getBitmapFromUri(Uri uri, Context context) {
		// A bare path with no scheme is decoded directly; decodeFile gives null for a missing file
		// or non-image data.
		if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
			return BitmapFactory.decodeFile(uri.getPath());
		}
		// try-with-resources closes the stream even if decoding fails; open or read errors land in
		// the catch and give null.
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 图片Uri对应的文件路径
	 */
	public static String getPath(Context context, Uri uri) {
		return StringUtil.getUriPath(context, uri);
	}
}
