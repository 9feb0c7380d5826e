/*
 * Covers the coupon list and the redeeming of coupon codes from the account hub. tab() switches
 * the coupon pager to one page and reads what that page's list shows. frame() draws a QR code into
 * a synthetic camera frame, and exchange() feeds that frame to the scanner. The scanner's result
 * is passed back to the hub, which then opens the result screen. Tests check both the screens and
 * the backend's coupon list for the user.
 */
package cn.beltabex.stopcarnavi.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.MyAccountActivity;
import cn.beltabex.stopcarnavi.activity.coupon.CouponResultActivity;
import cn.beltabex.stopcarnavi.activity.coupon.MyCouponActivity;
import cn.beltabex.stopcarnavi.zxing.activity.MipcaActivityCapture;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** My coupons, usable and not, and redeeming a coupon code by its QR code. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest extends HubTestCase {

    /** The coupons one tab shows, once loaded. */
    private static String tab(MyCouponActivity coupons, int position) {
        // Switching pages first makes the pager create that page's fragment, so the lookup by
        // position below finds its view.
        coupons.mViewPager.setCurrentItem(position);
        idle();
        Fragment tab = coupons.getSupportFragmentManager().getFragments().get(position);
        ListView list = tab.getView().findViewById(R.id.public_refresh_listView);
        // The list counts its footer as a child, so only a child count above the footer count
        // means rows have arrived.
        waitFor(() -> list.getChildCount() > list.getFooterViewsCount());
        return visibleTexts(list).toString();
    }

    @Test
    public void myCouponsAreSplitIntoUsableAndHistory() {
        click(hub(), R.id.act_myaccount_couponLayout);
        MyCouponActivity coupons = follow(MyCouponActivity.class);
        String usable = tab(coupons, 0), history = tab(coupons, 1);
        // The usable tab holds the 3.0 coupon and the first-hour-free one, while the 5.0 coupon
        // appears only in the history tab.
        assertTrue(usable, usable.contains("剩余:3.0元") && usable.contains("首小时免费") && !usable.contains("剩余:5.0元"));
        assertTrue(history, history.contains("剩余:5.0元") && !history.contains("首小时免费"));
    }

    /** A camera frame (NV21, the preview's 640x480) showing the QR code of text. */
    private static byte[] frame(String text) throws Exception {
        // NV21 is a full-size luma plane followed by a half-size interleaved chroma plane, so a
        // 640x480 frame needs 640*480*3/2 bytes. Only the luma plane is drawn.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        // Only the luma plane is filled, making the background white; the chroma bytes stay at
        // zero.
        Arrays.fill(nv21, 0, 640 * 480, (byte) 255);
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // The 300x300 code is placed at x 170, y 90, which centres it: (640-300)/2 = 170
                // and (480-300)/2 = 90. Dark modules become luma 0.
                nv21[(y + 90) * 640 + x + 170] = qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        return nv21;
    }

    /** The hub's 兑换优惠券: the scanner sees the code, the hub exchanges it. */
    private CouponResultActivity exchange(MyAccountActivity hub, String code) throws Exception {
        MipcaActivityCapture scanner = follow(MipcaActivityCapture.class);
        // The frame goes straight to the preview callback, and idle() lets the decode and the
        // scanner's finish complete before its result is read.
        scanner.onPreviewFrame(frame(code), null);
        idle();
        // The scanner's result code and intent are copied to the hub by hand, because Robolectric
        // does not route activity results.
        shadowOf(hub).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return await(CouponResultActivity.class);
    }

    @Test
    public void aCouponCodeIsRedeemedByItsQrCode() throws Exception {
        MyAccountActivity hub = hub();
        menu(hub, "兑换优惠券");
        CouponResultActivity result = exchange(hub, "CP20240101");
        assertEquals("兑换成功", text(result, R.id.act_coupon_resultTv));
        // The user starts with three coupons, and a successful exchange appends a fourth, read
        // here at index 3.
        assertEquals(4, backend.orders.coupons.get(PHONE).size());
        assertEquals("10元停车代金券", backend.orders.coupons.get(PHONE).get(3).get("description"));
        click(result, R.id.title_view_back);
        shadowOf(hub).receiveResult(result.getIntent(), shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        hub.onRefresh();
        // After a refresh, the hub's usable count rises from 2 to 3.
        waitFor(() -> "（3张可用）".equals(text(hub, R.id.act_myaccount_couponTv)));
    }

    @Test
    public void aWrongOrUsedCodeIsRefusedAndTheUserCanScanAgain() throws Exception {
        MyAccountActivity hub = hub();
        menu(hub, "兑换优惠券");
        CouponResultActivity result = exchange(hub, "CP99999999");
        assertEquals("兑换失败：兑换码无效", text(result, R.id.act_coupon_resultTv));
        click(result, R.id.act_coupon_result_continueBtn);
        // The continue button is answered with an OK result, so the hub starts a new scan.
        shadowOf(hub).receiveResult(result.getIntent(), Activity.RESULT_OK, shadowOf(result).getResultIntent());
        // Marking the code as used on the backend makes the same valid code fail on this second
        // try, with the used-code message.
        backend.money.usedCodes.add("CP20240101");
        assertEquals("兑换失败：兑换码已被使用", text(exchange(hub, "CP20240101"), R.id.act_coupon_resultTv));
        // Neither refused exchange adds a coupon.
        assertEquals(3, backend.orders.coupons.get(PHONE).size());
    }
}
