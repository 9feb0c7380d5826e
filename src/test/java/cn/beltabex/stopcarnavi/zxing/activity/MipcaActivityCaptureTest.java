/*
 * Checks that MipcaActivityCapture's static decode finds a QR code in a raw NV21 camera frame and
 * gives null for a frame without one. It then checks that a frame passed to onPreviewFrame ends
 * with the activity's result set to RESULT_OK, carrying the decoded text in the "result" extra.
 */
package cn.beltabex.stopcarnavi.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MipcaActivityCaptureTest {

    /** A 640x480 NV21 frame (Robolectric's default preview size) with the QR code drawn on white. */
    private static byte[] frame(String text) throws Exception {
        int w = 640, h = 480;
        // NV21 is a full Y plane followed by V/U samples at a quarter of its size each, so 640 *
        // 480 * 3 / 2 = 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // Chroma 128 means no colour, and the following luma fill of 255 makes the picture white;
        // only the Y plane carries the code.
        Arrays.fill(nv21, (byte) 128);
        Arrays.fill(nv21, 0, w * h, (byte) 255);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // The 300x300 code is offset 170 px right and 90 px down, (640 - 300) / 2 and
                    // (480 - 300) / 2, which centres it; dark modules become luma 0.
                    nv21[(y + 90) * w + x + 170] = 0;
                }
            }
        }
        return nv21;
    }

    @Test
    public void aFrameWithAQrCodeIsReturnedAsResult() throws Exception {
        assertNull(MipcaActivityCapture.decode(new byte[640 * 480 * 3 / 2], 640, 480));
        assertEquals("CP20240101", MipcaActivityCapture.decode(frame("CP20240101"), 640, 480));

        MipcaActivityCapture activity = Robolectric.buildActivity(MipcaActivityCapture.class,
                MipcaActivityCapture.newIntent(RuntimeEnvironment.getApplication(), "exchange")).setup().get();
        activity.onPreviewFrame(frame("券码123"), null);
        // The result is checked only after the main looper has run whatever onPreviewFrame queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("券码123", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }
}
