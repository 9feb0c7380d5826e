package cn.beltabex.stopcarnavi.camera;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 自定义相机: 拍照后把JPEG写到 intent 的 "output" 路径, 返回 RESULT_OK; 取消返回 RESULT_CANCELED
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PictureCallback {

	private Camera camera;
	private SurfaceHolder holder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		((SurfaceView) findViewById(R.id.act_camera_preview)).getHolder().addCallback(this);
		findViewById(R.id.act_camera_shutterBtn).setOnClickListener(this);
		findViewById(R.id.act_camera_cancelBtn).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera == null) {
			showToast("相机暂时无法启用");
			finish();
			return;
		}
		camera.setDisplayOrientation(90);
		if (holder != null) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.act_camera_shutterBtn:
				if (camera != null) {
					// 一次只拍一张, 拍照期间再按会抛异常
					v.setEnabled(false);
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
			file.getParentFile().mkdirs();
		}
		try (FileOutputStream fos = new FileOutputStream(file)) {
			fos.write(data);
			setResult(RESULT_OK);
		} catch (IOException e) {
			e.printStackTrace();
			showToast("照片保存失败");
		}
		finish();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.holder = holder;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		this.holder = null;
	}
}
