/*
 * Scans codes from the live camera preview and returns the first decoded text. The base class
 * provides the preview surface and calls onCameraOpened, which stores the preview size and
 * registers this activity for preview frames. Each frame is then decoded with that size until one
 * succeeds; the result is then set and the activity finishes. The "type" extra only selects the
 * title.
 */
package cn.beltabex.stopcarnavi.zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.camera.CameraPreviewActivity;

/**
 * 扫一扫: 识别相机预览帧里的二维码, 识别到的文字以 extra "result" 返回 (RESULT_OK)
 */
public class MipcaActivityCapture extends CameraPreviewActivity implements Camera.PreviewCallback {

    /**
     * Set in onCameraOpened before the preview callback is registered, so it is available when
     * frames arrive.
     */
    private Camera.Size previewSize;

    /**
     * @param type "exchange": 兑换优惠券; 其他: 普通扫码. 只决定标题
     */
    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, MipcaActivityCapture.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        initTitle(true, "exchange".equals(getIntent().getStringExtra("type")) ? "兑换优惠券" : "扫一扫");
        setPreview((SurfaceView) findViewById(R.id.act_capture_preview));
    }

    @Override
    protected void onCameraOpened(Camera camera) {
        // The size is read before setPreviewCallback so that the first frame already has a width
        // and height to decode with.
        previewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_view_back) {
            finish();
        }
    }

    /**
     * 每一帧 (NV21, 预览尺寸) 都试着识别, 识别到就返回
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        String text = decode(data, previewSize.width, previewSize.height);
        // isFinishing guards against frames delivered after a successful decode, which would
        // otherwise set the result and call finish again.
        if (text != null && !isFinishing()) {
            setResult(RESULT_OK, new Intent().putExtra("result", text));
            finish();
        }
    }

    /**
     * NV21 帧的前 width*height 字节是亮度, 交给 zxing 识别; 识别不到返回 null
     */
    public static String decode(byte[] data, int width, int height) {
        // Uses the whole frame as the crop area without a horizontal flip, so only the leading
        // luminance plane is read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
