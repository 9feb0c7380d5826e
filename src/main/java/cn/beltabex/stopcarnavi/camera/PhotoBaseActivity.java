package cn.beltabex.stopcarnavi.camera;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.utils.DialogUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * 获取图片基类
 */

public class PhotoBaseActivity extends BaseActivity {

	private static final int MY_PERMISSIONS_REQUEST_CALL_CAMERA = 1;
	/**
	 * Request codes told apart in getImagePath; a subclass receives them in onActivityResult and
	 * passes them through.
	 */
	public final int GET_PIC_FROM_CAMERA = 1011;
	public final int GET_PIC_FROM_LOCAL = 1012;

	/**
	 * 用于保存获取图片押缩后的图片上传路径
	 */
	private String tmpPath;

	/**
	 * 从本地获取图片后 截取裁取 时需要用的 具体裁切后保存的图片名称
	 */
	public String tempName;

	/**
	 * 因为拍照是 分那么几步 最后要显示照片时 需要知道拍照的文件路径
	 */
	private String filePath;

	/**
	 * 拍照后的保存的文件
	 */
	private File cameraFile;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 拍照
	 *
	 * @param fileName    照片文件名称， 不含后缀
	 * @param requestCode 请求码
	 */
	private void takePhtoto(String fileName, int requestCode) {
		String str = Constant.getCameraCacheFilePath() + File.separator + fileName + ".jpg";
		Intent intent = new Intent(PhotoBaseActivity.this, CameraActivity.class);
		intent.putExtra("output", str);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 从本地获取图片
	 *
	 * @param requestCode
	 */
	public void getLocalPic(int requestCode) {
		// Picks from the external images collection; the data URI of the result Intent is later
		// resolved by getPathFromIntent.
		Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intentFromGallery.setType("image/*"); // 设置文件类型
		startActivityForResult(intentFromGallery, requestCode);
	}

	/**
	 * 剪切图片
	 *
	 * @param uri
	 */
	private void cropImage(Uri uri, int outputX, int outputY, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Resolves a picked image to a filesystem path. A URI with an authority is looked up through
	 * the content resolver's DATA column; otherwise the URI's own path is used. A failure gives ""
	 * and shows a toast.
	 */
	private String getPathFromIntent(Intent data) {
		String path;
		if (null != data) {
			Uri uri = data.getData();
			if (!TextUtils.isEmpty(uri.getAuthority())) {
				Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
				if (null == cursor) {
					Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
					path = "";
				} else {
					// An empty cursor yields "", which dealWithPicResultFromLocal treats as no
					// image.
					path = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) : "";
					cursor.close();
				}
			} else {
				path = uri.getPath();
			}
		} else {
			Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
			path = "";
		}
		return path;
	}

	/**
	 * 含有裁剪的设置选择照片
	 *
	 * @param context
	 */
	public void chosePic(Context context) {
		DialogUtil.SingleChooseDialog(context, "图片来源", new String[]{"拍照", "相册"}, new DialogUtil.SingleChooseDialogListener() {
			@Override
			public void selectItem(int which) {
				// Index 0 is the camera and index 1 the gallery; the gallery branch stamps
				// tempName with the current milliseconds so the processed copy gets a unique name.
				switch (which) {
					case 0://拍照
						openCamare();
						break;
					case 1://图库
						tempName = String.valueOf(new Date().getTime());
						getLocalPic(GET_PIC_FROM_LOCAL);
						break;
				}
			}
		});
	}


	public void openCamare() {
		// The file name is the current milliseconds, e.g. <camera dir>/<millis>.jpg; filePath and
		// cameraFile must keep their values until the result returns, because
		// dealWithPicResultFromCamera reads them.
		filePath = FileUtils.getRealPath("" + System.currentTimeMillis());
		cameraFile = new File(filePath);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full image to cameraFile, so the photo is found from that file and
		// not from the returned Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
		if (Build.VERSION.SDK_INT < 19) {
			intent.putExtra("orientation", 0);
		}

		if (intent != null) {
			startActivityForResult(intent, GET_PIC_FROM_CAMERA);
		} else {
			showToast("相机暂时无法启用");
		}
	}

	/**
	 * 处理 拍照或者图库 得到的照片路径等结果
	 *
	 * @param context
	 * @param requestCode
	 * @param data
	 * @return
	 */
	public String getImagePath(Context context, int requestCode, Intent data) {
		String str = "";
		// Any other request code returns "".
		if (requestCode == GET_PIC_FROM_CAMERA) {
			str = dealWithPicResultFromCamera(context, data);

		} else if (requestCode == GET_PIC_FROM_LOCAL) {
			str = dealWithPicResultFromLocal(data);
		}
		return str;
	}

	/**
	 * 处理相机得到的 图片
	 */
	private String dealWithPicResultFromCamera(Context context, Intent data) {
		String str = "";
		// If no file was written, for example because the capture was cancelled, this returns "".
		if (cameraFile != null && cameraFile.exists()) {
			String realPath = "";
			Constant.log_i("PhotoBaseActivity", "文件路径path==", "" + filePath);
			int rotation = BitmapUtils.readPictureDegree(filePath);
			//这里以 1/4大小返回, 主要是为了防止图片过大以致于OOM
			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inSampleSize 4, each dimension is decoded at a quarter of its size, e.g.
			// 4000x3000 becomes 1000x750, a sixteenth of the pixels.
			options.inSampleSize = 4;
			Bitmap cameraBitmap = BitmapFactory.decodeFile(filePath, options);
			Bitmap cameraBitmapNew;
			if (rotation != 0) {
				cameraBitmapNew = BitmapUtils.rotaingImageView(rotation, cameraBitmap);
			} else {
				cameraBitmapNew = cameraBitmap;
			}

			if (cameraBitmapNew != null) {
				// A fresh upload_temp<millis> name keeps the compressed copy apart from the
				// original photo at filePath.
				realPath = FileUtils.getRealPath("upload_temp" + System.currentTimeMillis());
				if (FileUtils.isFileExists(realPath)) {
					FileUtils.deleteFile(realPath);
				}
				tmpPath = BitmapUtils.compressImage(cameraBitmapNew, realPath, filePath);
				Constant.log_i("PhotoBaseActivity", "上传路径==", "" + realPath);
				str = "file://" + tmpPath;
			}
		}
		return str;
	}

	private String dealWithPicResultFromLocal(Intent data) {
		// tempName must have been set by the gallery branch of chosePic; getRealPath returns null
		// for a null name.
		String realPath = FileUtils.getRealPath(tempName);
		String pathLocal = getPathFromIntent(data);
		String str;
		if (TextUtils.isEmpty(pathLocal)) {
			str = "";
		} else {
			int rotation2 = BitmapUtils.readPictureDegree(pathLocal);
			//这里以 1/4大小返回, 主要是为了防止图片过大以致于OOM
			BitmapFactory.Options options2 = new BitmapFactory.Options();
			options2.inSampleSize = 4;
			Bitmap localBitmap = BitmapFactory.decodeFile(pathLocal, options2);
			Bitmap localBitmapNew;
			if (rotation2 != 0) {
				localBitmapNew = BitmapUtils.rotaingImageView(rotation2, localBitmap);
			} else {
				localBitmapNew = localBitmap;
			}
			if (localBitmapNew != null) {
				tmpPath = BitmapUtils.compressImage(localBitmapNew, realPath, pathLocal);
				str = "file://" + tmpPath;
			} else {
				str = "";
			}
		}
		return str;
	}

	/**
	 * 展示图片
	 */
	public String displayImage(ImageView iv, String str) {
		String path = "";
		if (TextUtils.isEmpty(str)) {
			return path;
		}
		try {
			Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(str));
			iv.setImageBitmap(bitmap);
			path = str.substring(7);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return path;
	}
}
