/*
 * Drives the owner's berth screens against the in-memory backend: the berth list and income,
 * closing a sharing, the booking detail, a dispute, publishing a sharing with its validation, and
 * adding a berth for review. The tests log in, open MyBerthActivity, wait for its list through
 * myBerths, and follow each tapped row into the next activity. Results are checked both on screen
 * and in backend.berths. shareG0102 and addBerth each log in themselves, so tests that use them
 * skip login.
 */
package cn.beltabex.stopcarnavi.berth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.berthsharing.AllBerthActivity;
import cn.beltabex.stopcarnavi.activity.berthsharing.BerthAddActivity;
import cn.beltabex.stopcarnavi.activity.berthsharing.BerthDetailSimpleActivity;
import cn.beltabex.stopcarnavi.activity.berthsharing.BerthShareActivity;
import cn.beltabex.stopcarnavi.activity.berthsharing.DisputeActivity;
import cn.beltabex.stopcarnavi.activity.berthsharing.MyBerthActivity;
import cn.beltabex.stopcarnavi.backend.Berths;
import cn.beltabex.stopcarnavi.bean.page.ParkingPageBean;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** An owner's berths, closing and publishing a sharing, a dispute, a berth sent for review; their rules. */
@RunWith(RobolectricTestRunner.class)
public class BerthOwnerTest extends BerthTestCase {

    /**
     * Throws when no berth has this id; the refusal test expects B4 to exist with no owner until a
     * berth is added successfully.
     */
    private Berths.Berth berth(String id) {
        return backend.berths.berths.stream().filter(b -> b.berthId.equals(id)).findFirst().get();
    }

    /** My berths (from MyAccountActivity's row), once the list has come. */
    private static ListView myBerths(MyBerthActivity my) {
        ListView list = my.findViewById(R.id.act_myberth_lv);
        // G0103 is the last berth expected, so its presence means the whole list has arrived.
        waitFor(() -> rows(list).contains("G0103"));
        return list;
    }

    @Test
    public void anOwnerSeesHisBerthsAndIncomeClosesASharingAndSeesTheLastBooking() {
        login(PHONE);
        MyBerthActivity my = launch(MyBerthActivity.class);
        waitFor(() -> text(my, R.id.act_myberth_totalMoneyTv).equals("累计收益(元)：15.00"));
        // rows flattens each row into its texts (car park, berth number, action label), and the
        // label follows the berth's state: 关闭共享 while shared, 去共享 when not shared, 纠纷处理 for a
        // booked berth.
        assertEquals("[中央大街停车场, G0101, 关闭共享, 中央大街停车场, G0102, 去共享, 中央大街停车场, G0103, 纠纷处理]", rows(myBerths(my)).toString());
        click(my, R.id.act_myberth_allBerthLayout);
        AllBerthActivity all = follow(AllBerthActivity.class);
        ListView list = all.findViewById(R.id.public_refresh_listView);
        waitFor(() -> rows(list).contains("关闭共享"));
        clickText(row(list, "G0101"), "关闭共享");
        // The label disappears only after the backend has closed the sharing, which is why
        // openState is read afterwards.
        waitFor(() -> !rows(list).contains("关闭共享"));
        assertEquals("0", berth("B1").openState);
        click(row(list, "G0101").findViewById(R.id.item_myberth_layout));
        BerthDetailSimpleActivity detail = follow(BerthDetailSimpleActivity.class);
        // Formats the booking start with the screen's pattern in the default time zone, so the
        // expectation holds wherever the test runs.
        String in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1704067200000L));
        waitFor(() -> text(detail, R.id.act_berth_detail_simple_startTimeTv).equals("开始时间：" + in));
        assertEquals("收费标准：共享泊位 每小时5元", text(detail, R.id.act_berth_detail_simple_parkingDesTv));
        assertEquals("可用时段：08:00:00 ~ 20:00:00", text(detail, R.id.act_berth_detail_simple_timeTv));
    }

    @Test
    public void anOwnerRaisesADisputeOverACarInHisBerth() {
        login(PHONE);
        MyBerthActivity my = launch(MyBerthActivity.class);
        clickText(row(myBerths(my), "G0103"), "纠纷处理");
        DisputeActivity dispute = follow(DisputeActivity.class);
        assertEquals("占用车辆：黑A88888", text(dispute, R.id.act_dispute_plateTv));
        click(dispute, R.id.act_dispute_btn);
        assertEquals("请描述纠纷情况", toast());
        type(dispute, R.id.act_dispute_contentEt, "预约时段内车位被占用");
        click(dispute, R.id.act_dispute_btn);
        waitFor(dispute::isFinishing);
        assertEquals("提交成功，我们会尽快处理", toast());
        // The dispute carries the berth, the occupying car's plate, the typed text and the
        // logged-in phone, in this key order.
        assertEquals("{berthId=B3, licencePlate=黑A88888, content=预约时段内车位被占用, phone=13800000001}", backend.berths.dissensions.get(0).toString());
    }

    private BerthShareActivity shareG0102() {
        login(PHONE);
        MyBerthActivity my = launch(MyBerthActivity.class);
        clickText(row(myBerths(my), "G0102"), "去共享");
        BerthShareActivity share = follow(BerthShareActivity.class);
        // The fee text appears only after the berth's sharing rules have loaded, so later taps
        // find the options in place.
        waitFor(() -> text(share, R.id.act_berth_share_berthDesTv).equals("收费标准：共享泊位 每小时5元"));
        return share;
    }

    @Test
    public void anOwnerPublishesABerthWithItsDatesHoursAndRule() {
        BerthShareActivity share = shareG0102();
        click(share, R.id.act_berth_share_berthDesLayout);
        // The fee rule list lives in a popup window, not in the activity, so it is reached through
        // the last window shown.
        clickRow(topWindow().findViewById(R.id.pop_berth_share_desLv), "收费标准：共享泊位 每小时3元");
        click(share, R.id.act_berth_share_startDateLayout);
        // pickDate(1) answers the date dialog with tomorrow and returns the date in the form the
        // screen shows.
        String start = pickDate(1);
        click(share, R.id.act_berth_share_endDateLayout);
        pickDate(30);
        click(share, R.id.act_berth_share_startTimeLayout);
        pickTime(8);
        click(share, R.id.act_berth_share_endTimeLayout);
        pickTime(20);
        assertEquals("20:00", text(share, R.id.act_berth_share_endTimeTv));
        click(share, R.id.act_berth_share_commitBtn);
        waitFor(share::isFinishing);
        assertEquals("提交成功", toast());
        Berths.Berth b = berth("B2");
        // Turns the shown date into the backend's form: each run of non-digits becomes "-", so
        // "yyyy年MM月dd日" gives "yyyy-MM-dd-", and the first 10 characters drop the trailing dash.
        String day = start.replaceAll("\\D+", "-").substring(0, 10);
        // Publishing sets openState to 1, records the chosen rule R2, starts the sharing at
        // midnight of the start day, and stores one 08:00–20:00 section on that day.
        assertEquals("1 R2 " + day + " 00:00:00 [{startShareTimeSection=" + day + " 08:00:00, endShareTimeSection=" + day + " 20:00:00}]",
                b.openState + " " + b.commonId + " " + b.startTime + " " + b.sections);
    }

    @Test
    public void aSharingEndsNoEarlierThanItStartsAndNeedsItsDatesAndHours() {
        BerthShareActivity share = shareG0102();
        // Validation runs in order: start date, end date, then times; each submit shows only the
        // first missing field.
        click(share, R.id.act_berth_share_commitBtn);
        assertEquals("请选择开始日期", toast());
        click(share, R.id.act_berth_share_startDateLayout);
        String start = pickDate(5);
        click(share, R.id.act_berth_share_endDateLayout);
        pickDate(2);
        assertEquals("结束日期不能早于开始日期", toast());
        assertEquals("", text(share, R.id.act_berth_share_endDateTv));
        click(share, R.id.act_berth_share_endDateLayout);
        String end = pickDate(5);
        assertEquals(start + " " + end, text(share, R.id.act_berth_share_startDateTv) + " " + text(share, R.id.act_berth_share_endDateTv));
        click(share, R.id.act_berth_share_commitBtn);
        assertEquals("请选择开始时间", toast());
        // None of the refused submits published anything, so the berth stays closed.
        assertEquals("0", berth("B2").openState);
    }

    private BerthAddActivity addBerth(String number) throws Exception {
        login(PHONE);
        // Only the car park's id and name are set, and that is all the add screen is given.
        ParkingPageBean.ParkingBean park = GsonUtil.jsonToClass("{\"parkingId\":\"P001\",\"parkingName\":\"中央大街停车场\"}", ParkingPageBean.ParkingBean.class);
        BerthAddActivity add = launch(BerthAddActivity.class, BerthAddActivity.newIntent(RuntimeEnvironment.getApplication(), park));
        type(add, R.id.act_berth_add_et1, number);
        click(add, R.id.act_berth_add_imgLayout1);
        galleryPicture(add);
        click(add, R.id.act_berth_add_commitBtn);
        return add;
    }

    @Test
    public void anOwnerSendsABerthWithAPhotoForReview() throws Exception {
        BerthAddActivity add = addBerth("G0104");
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        Berths.Berth b = berth("B4");
        // A new berth belongs to the logged-in phone, is not yet reviewed ("0"), and keeps the
        // photo under 证件照1.
        assertEquals(PHONE + " 0 [证件照1]", b.owner + " " + b.isReviewed + " " + b.galleries.keySet());
        MyBerthActivity my = launch(MyBerthActivity.class);
        waitFor(() -> rows(my.findViewById(R.id.act_myberth_lv)).contains("G0104"));
    }

    @Test
    public void aBerthNumberTheCarParkHasNotIsRefused() throws Exception {
        BerthAddActivity add = addBerth("G0199");
        // The number check happens in the backend, so this waits for the refusal toast to arrive.
        waitFor(() -> "该停车场没有此泊位编号".equals(toast()));
        assertTrue(!add.isFinishing());
        // After the refusal B4 is still unowned, so nothing was saved.
        assertNull(berth("B4").owner);
    }
}
