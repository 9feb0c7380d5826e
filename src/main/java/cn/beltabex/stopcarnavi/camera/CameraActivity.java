/*
 * Captures one photo on top of the preview base class. onCreate passes the layout's SurfaceView to
 * setPreview, so the base class opens the camera and runs the preview. The shutter button starts a
 * single JPEG capture, and onPictureTaken writes those bytes to the path in the intent's "output"
 * extra, then finishes. RESULT_OK is set only when that write succeeds; the cancel button sets
 * RESULT_CANCELED.
 */
package cn.beltabex.stopcarnavi.camera;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import cn.beltabex.stopcarnavi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 自定义相机: 拍照后把JPEG写到 intent 的 "output" 路径, 返回 RESULT_OK; 取消返回 RESULT_CANCELED
 */
public class CameraActivity extends CameraPreviewActivity implements Camera.PictureCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		setPreview((SurfaceView) findViewById(R.id.act_camera_preview));
		findViewById(R.id.act_camera_shutterBtn).setOnClickListener(this);
		findViewById(R.id.act_camera_cancelBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.act_camera_shutterBtn:
				if (camera != null) {
					// 一次只拍一张, 拍照期间再按会抛异常
					v.setEnabled(false);
					// Passing this as the JPEG callback sends the picture bytes to onPictureTaken.
					// The shutter and raw callbacks are null. The button is never re-enabled,
					// because the activity finishes once the picture arrives.
					camera.takePicture(null, null, this);
				}
				break;
			case R.id.act_camera_cancelBtn:
				setResult(RESULT_CANCELED);
				finish();
				break;
		}
	}

	/**
	 * 相机给出的JPEG原样写入 "output"
	 */
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		File file = new File(getIntent().getStringExtra("output"));
		if (file.getParentFile() != null) {
			// Creates any missing folders so the file can be opened. The return value of mkdirs is
			// ignored, so a failure here surfaces as an IOException below.
			file.getParentFile().mkdirs();
		}
		try (FileOutputStream fos = new FileOutputStream(file)) {
			fos.write(data);
			setResult(RESULT_OK);
		} catch (IOException e) {
			e.printStackTrace();
			showToast("照片保存失败");
		}
		// Runs after success and after failure alike. After a failed write no result was set, so
		// the caller gets the Activity default, RESULT_CANCELED.
		finish();
	}
}
