/*
 * Drives the parking-partner label screens against the per-test backend and checks both what the
 * screens show and what the backend's label records hold afterwards. Activation selects a bound
 * plate, fills the label number through a simulated scanner result, types a password and submits.
 * The results are read from the backend's label list by index. The status helper and the waitFor
 * calls idle the main looper until the network answers have reached the views.
 */
package cn.beltabex.stopcarnavi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.MyAccountActivity;
import cn.beltabex.stopcarnavi.activity.label.LabelActivity;
import cn.beltabex.stopcarnavi.activity.label.LabelInputActivity;
import cn.beltabex.stopcarnavi.activity.label.MyLabelActivity;
import cn.beltabex.stopcarnavi.zxing.activity.MipcaActivityCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Parking-partner labels: nothing in the app starts these screens ("功能正在完善中"). */
@RunWith(RobolectricTestRunner.class)
public class LabelTest extends ServicesTestCase {

    @Test
    public void aLabelIsActivatedForABoundCarWithItsScannedCodeAndPassword() {
        // The account entry only shows a toast, so the label screen is launched directly after
        // that toast is checked.
        login(PHONE);
        clickText(launch(MyAccountActivity.class), "泊车伴侣");
        assertEquals("功能正在完善中...", toast());
        LabelActivity label = launch(LabelActivity.class);
        // The plate list comes from the backend, so the test idles until the logged-in user's
        // plate is on screen before tapping it.
        waitFor(() -> visibleTexts(label).contains("黑A12345"));
        assertTrue(visibleTexts(label).contains("添加车牌"));
        clickText(label, "黑A12345");
        assertEquals("黑A12345", text(label, R.id.act_label_content_plateTv));
        scan(label, "BC10001");
        assertEquals("BC10001", text(label, R.id.act_label_content_numTv));
        type(label, R.id.act_label_pswEt3, "888888");
        click(label, R.id.act_label_commitBtn3);
        waitFor(() -> "激活成功".equals(text(label, R.id.act_label_result_titleTv)));
        assertEquals("您绑定泊车伴侣的车牌号：黑A12345", text(label, R.id.act_label_result_carNumberTv));
        assertEquals("您绑定的泊车伴侣号：BC10001", text(label, R.id.act_label_result_labelNumberTv));
        // The first seeded label record now carries the user's phone, the chosen plate and the
        // in-use status.
        Map<String, Object> card = backend.services.labels.get(0);
        assertEquals(PHONE, card.get("phone"));
        assertEquals("黑A12345", card.get("numPlate"));
        assertEquals("inUse", card.get("cardStatus"));
    }

    @Test
    public void myLabelsAreSwitchedOffAndOnAgain() {
        login(PHONE);
        // Binds the second seeded label in the backend directly, so the list has one in-use label
        // without running an activation first.
        backend.services.labels.get(1).putAll(Map.of("phone", PHONE, "numPlate", "黑A12345", "cardStatus", "inUse"));
        MyLabelActivity mine = launch(MyLabelActivity.class);
        ListView list = mine.findViewById(R.id.public_refresh_listView);
        // status returns 0 until the adapter is filled, so this loop keeps idling until the row
        // shows the on picture.
        waitFor(() -> status(list) == R.drawable.my_label_on);
        assertEquals(View.GONE, mine.findViewById(R.id.empty_view_refresh).getVisibility());
        assertEquals("黑A12345", text(mine, R.id.item_my_label_numberTv));
        // The row's status image is tapped rather than the row itself. Each tap must flip the
        // backend's cardStatus between inUse and stopUse and swap the picture.
        click(list.getChildAt(0).findViewById(R.id.item_my_label_statusIv));
        waitFor(() -> status(list) == R.drawable.my_label_off);
        assertEquals("操作成功", toast());
        assertEquals("stopUse", backend.services.labels.get(1).get("cardStatus"));
        click(list.getChildAt(0).findViewById(R.id.item_my_label_statusIv));
        waitFor(() -> status(list) == R.drawable.my_label_on);
        assertEquals("inUse", backend.services.labels.get(1).get("cardStatus"));
    }

    @Test
    public void aWrongPasswordOrAnEmptyOneIsRefusedAndTheUserStartsOver() {
        login(PHONE);
        LabelActivity label = launch(LabelActivity.class);
        waitFor(() -> visibleTexts(label).contains("黑A12345"));
        clickText(label, "黑A12345");
        scan(label, "BC10002");
        // Submitting with an empty password must stop at a toast before any request is sent.
        click(label, R.id.act_label_commitBtn3);
        assertEquals("请输入密码", toast());
        type(label, R.id.act_label_pswEt3, "123456");
        click(label, R.id.act_label_commitBtn3);
        waitFor(() -> "激活失败".equals(text(label, R.id.act_label_result_titleTv)));
        assertEquals("泊车伴侣密码错误", text(label, R.id.act_label_result_failTv));
        // A wrong password must leave the second label unbound, so its phone stays null.
        assertNull(backend.services.labels.get(1).get("phone"));
        click(label, R.id.act_label_result_backBtn);
        // The result page's back button returns to the first step of the flow.
        assertEquals(View.VISIBLE, label.findViewById(R.id.act_label_layout1).getVisibility());

        LabelInputActivity input = launch(LabelInputActivity.class);
        click(input, R.id.act_label_inputBtn);
        assertEquals("请输入泊车伴侣号", toast());
        // The padded input must come back trimmed as the code extra with RESULT_OK.
        type(input, R.id.act_label_inputEt, " BC10002 ");
        click(input, R.id.act_label_inputBtn);
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertEquals("BC10002", shadowOf(input).getResultIntent().getStringExtra("code"));
    }

    /** The on/off picture the first label shows (0 before the list is there). */
    private static int status(ListView list) {
        // Returns 0 while the adapter holds at most one item, so waitFor keeps idling. Otherwise
        // it reads the resource id the first visible row's status drawable was created from.
        View row = list.getAdapter().getCount() > 1 ? list.getChildAt(0) : null;
        return row == null ? 0 : shadowOf(((ImageView) row.findViewById(R.id.item_my_label_statusIv)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the scan button; the scanner reads this code. */
    private static void scan(LabelActivity label, String code) {
        click(label, R.id.act_label_codeBtn2);
        // started takes the scanner intent off the list, so it must be read before the result is
        // delivered for it.
        Intent scanner = started();
        assertEquals(MipcaActivityCapture.class.getName(), scanner.getComponent().getClassName());
        // The code is handed back under the result extra, as the scanner screen would return it.
        // The idle call lets the activity's result handling finish.
        shadowOf(label).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
        idle();
    }
}
