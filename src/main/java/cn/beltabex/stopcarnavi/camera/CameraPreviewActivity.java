/*
 * Base class for screens that show a live camera preview. onResume opens the camera and onPause
 * releases it, while the SurfaceHolder callbacks track whether the preview surface exists. The
 * preview starts from whichever of the two arrives second: onResume if the surface already exists,
 * or surfaceCreated if the camera is already open. Subclasses must call setPreview, or holder
 * stays null and no preview ever starts.
 */
package cn.beltabex.stopcarnavi.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.beltabex.stopcarnavi.activity.BaseActivity;

import java.io.IOException;

/**
 * 相机预览界面的基类: 前台时打开相机并预览到 SurfaceView, 离开时释放; 打不开时提示并关闭
 */
public class CameraPreviewActivity extends BaseActivity implements SurfaceHolder.Callback {
	protected Camera camera;
	private SurfaceHolder holder;

	protected void setPreview(SurfaceView preview) {
		preview.getHolder().addCallback(this);
	}

	/**
	 * 相机打开后、开始预览前调用
	 */
	protected void onCameraOpened(Camera camera) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Camera.open throws RuntimeException when the camera is busy or unavailable, and
			// returns null when there is no back camera. Both cases end in the toast and finish
			// below.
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
		onCameraOpened(camera);
		if (holder != null) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			camera.release();
			// Clearing the field makes onClick in subclasses and surfaceCreated skip the released
			// camera until the next onResume opens a new one.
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
