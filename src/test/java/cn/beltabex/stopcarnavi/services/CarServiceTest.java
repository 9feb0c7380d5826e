/*
 * Drives the car-service screens under Robolectric against a test backend reached over HTTP, whose
 * maps (service orders by id, user balances, vendors with their goods) the tests read and change
 * directly. Each test logs in, opens a screen by intent, polls until asynchronous loads have
 * filled the views, then checks both the views and the backend state. In these tests the first
 * order made is SO1001 and the second SO1002, and compStatus is 1 while unpaid, 2 once paid, 4
 * when cancelled and 5 after a refund request. payScreen builds an order through the order form,
 * while order and post create and pay one straight through the backend's paths.
 */
package cn.beltabex.stopcarnavi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.CarServiceActivity;
import cn.beltabex.stopcarnavi.activity.carservice.CarCosActivity;
import cn.beltabex.stopcarnavi.activity.carservice.CarOrderDetailActivity;
import cn.beltabex.stopcarnavi.activity.carservice.GoodsDetailActivity;
import cn.beltabex.stopcarnavi.activity.carservice.OrderPayActivity;
import cn.beltabex.stopcarnavi.activity.carservice.PaySuccessActivity;
import cn.beltabex.stopcarnavi.activity.carservice.PostMarketServiceActivity;
import cn.beltabex.stopcarnavi.activity.carservice.ServiceOrdersActivity;
import cn.beltabex.stopcarnavi.activity.carservice.ServiceReFundActivity;
import cn.beltabex.stopcarnavi.activity.carservice.ShopDetailActivity;
import cn.beltabex.stopcarnavi.activity.carservice.SubmitOrderActivity;
import cn.beltabex.stopcarnavi.activity.carservice.WashOrdinaryActivity;
import cn.beltabex.stopcarnavi.activity.map.NaviActivity;
import cn.beltabex.stopcarnavi.activity.order.OrderSearchActivity;
import cn.beltabex.stopcarnavi.constant.Constant;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Car services: shops, goods, service orders, paying, cancelling and refunding them. */
@RunWith(RobolectricTestRunner.class)
public class CarServiceTest extends ServicesTestCase {

    /**
     * With type 1 the list holds two shops; subList(1, 8) skips the first collected text and takes
     * the seven texts of the first shop's row, from the navigation label through its market price.
     */
    @Test
    public void washShopsNearbyAreListedWithTheirGoodsAndAShopShowsItsDetail() {
        login(PHONE);
        WashOrdinaryActivity wash = launch(WashOrdinaryActivity.class, intent(WashOrdinaryActivity.class).putExtra("type", 1));
        assertEquals("汽车美容—普洗", text(wash, R.id.title_view_name));
        ListView shops = wash.findViewById(R.id.exlist);
        // The adapter is set only after the shop list arrives, so the count is polled instead of
        // read once.
        waitFor(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 2);
        assertEquals(List.of("导航", "净车坊洗车店", "道里区中央大街12号", "洗车店", "普通洗车(五座)", "25", "门市价:40"),
                rows(shops).subList(1, 8));
        // Only the start of the weather line is checked, so the text after it may vary.
        waitFor(() -> text(wash, R.id.act_main_limitTv).startsWith("晴  -5℃"));

        clickRow(shops, "净车坊洗车店");
        ShopDetailActivity shop = follow(ShopDetailActivity.class);
        waitFor(() -> "净车坊洗车店".equals(text(shop, R.id.tv_shop_name)));
        assertEquals("道里区中央大街12号", text(shop, R.id.tv_shop_adress));
        // The distance depends on the position the screen measures from, so only its form is
        // checked: whole metres written with two zero decimals.
        assertTrue(text(shop, R.id.tv_distance).matches("距离\\d+\\.00米"));
        assertTrue(rows(shop.findViewById(R.id.list)).containsAll(List.of("普通洗车(五座)", "¥25.00", "精致洗车(五座)", "¥58.00", "门市价:88.00")));
        // picture advances the main looper until the image loader has set a bitmap, so this width
        // comes from the decoded image, not from a layout size.
        assertEquals(96, picture(shop.findViewById(R.id.image)).getWidth());
    }

    @Test
    public void aChosenGoodIsOrderedAndWaitsForPayment() {
        login(PHONE);
        ShopDetailActivity shop = launch(ShopDetailActivity.class, intent(ShopDetailActivity.class).putExtra("id", "V1"));
        waitFor(() -> ((ListView) shop.findViewById(R.id.list)).getAdapter() != null);
        clickRow(shop.findViewById(R.id.list), "精致洗车(五座)");
        GoodsDetailActivity goods = follow(GoodsDetailActivity.class);
        waitFor(() -> "精致洗车(五座)".equals(text(goods, R.id.tv_goodsname)));
        assertEquals(List.of("营业时间：08:00-20:00", "净车坊洗车店", "洗车店", "道里区中央大街12号", "精致洗车(五座)", "已售：5", "58.00", "门市价：88.00"),
                visibleTexts(goods).subList(1, 9));
        click(goods, R.id.bt_buy);
        SubmitOrderActivity submit = follow(SubmitOrderActivity.class);
        assertEquals("58.00", text(submit, R.id.tv_mone_now));
        assertEquals(96, picture(submit.findViewById(R.id.iv_goods)).getWidth());
        click(submit, R.id.bt_go);
        // The order exists once serviceOrders is no longer empty; realPay is kept in cents, so
        // 58.00 on screen is 5800 here, and compStatus 1 means it still waits for payment.
        waitFor(() -> !backend.services.serviceOrders.isEmpty());
        Map<String, Object> order = backend.services.serviceOrders.get("SO1001");
        assertEquals(1, order.get("compStatus"));
        assertEquals(5800L, order.get("realPay"));
        // The pay screen starts only after the backend has answered the order request, so the test
        // waits for a pending start before following it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OrderPayActivity pay = follow(OrderPayActivity.class);
        assertEquals("SO1001", pay.getIntent().getStringExtra("orderid"));
        assertEquals("58.00", text(pay, R.id.tv_mone_now));
    }

    /**
     * The balance starts at 100, so paying the 58.00 order from it leaves 100 − 58 = 42 and moves
     * compStatus from 1 to 2.
     */
    @Test
    public void theOrderIsPaidFromTheBalance() {
        login(PHONE);
        OrderPayActivity pay = payScreen();
        click(pay, R.id.activity_topup_zhye);
        click(pay, R.id.bt_pay);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PaySuccessActivity done = follow(PaySuccessActivity.class);
        Map<String, Object> order = backend.services.serviceOrders.get("SO1001");
        assertEquals(2, order.get("compStatus"));
        assertEquals("余额支付", order.get("payMethod"));
        assertEquals(42.0, backend.accounts.users.get(PHONE).usableAmount, 0.001);
        click(done, R.id.bt_back);
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaidAndAShortBalanceCannotBeChosen() {
        login(PHONE);
        // 50 is below the 58.00 price, so choosing the balance is refused and paying with no
        // usable method fails.
        backend.accounts.users.get(PHONE).usableAmount = 50;
        OrderPayActivity pay = payScreen();
        click(pay, R.id.activity_topup_zhye);
        assertEquals("余额不足", toast());
        click(pay, R.id.bt_pay);
        waitFor(() -> "其它支付错误".equals(toast()));
        click(pay, R.id.activity_topup_wx);
        click(pay, R.id.bt_pay);
        // Neither WeChat nor Alipay completes here, so once the wait dialog closes the order stays
        // at compStatus 1 and the balance at 50.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, backend.services.serviceOrders.get("SO1001").get("compStatus"));
        assertEquals(50.0, backend.accounts.users.get(PHONE).usableAmount, 0.001);
        // a WeChat result broadcast by a sender without the app's permission is not taken as paid
        shadowOf(pay.getPackageManager()).getInternalMutablePackageInfo(pay.getPackageName()).requestedPermissions = new String[0];
        // errCode 0 is WeChat's success code, so only the missing permission keeps this broadcast
        // from counting as a payment.
        pay.sendBroadcast(new Intent(Constant.RECEIVER_ACTION_WXPAY).putExtra("errCode", 0));
        // Idling the main looper delivers the broadcast before the check that no success screen
        // was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);
    }

    @Test
    public void myServiceOrdersAreListedByStatusAndTheSearchOpensTheOrderSearch() throws Exception {
        String token = login(PHONE);
        // A balance of 1000 lets order pay C23 from the balance.
        backend.accounts.users.get(PHONE).usableAmount = 1000;
        order(token, "C11", false);
        order(token, "C23", true);
        ServiceOrdersActivity orders = launch(ServiceOrdersActivity.class);
        // The empty type names the tab with every order; waitservise names the tab with paid
        // orders waiting for service.
        ListView all = list(orders, ""), waiting = list(orders, "waitservise");
        waitFor(() -> all.getAdapter() != null);
        // The paid order, made second as SO1002, heads the list ahead of the unpaid one made
        // first.
        assertEquals(List.of("全车打蜡", "待服务", "查看"), rows(all).subList(0, 3));
        assertTrue(rows(all).containsAll(List.of("普通洗车(五座)", "待支付", "去支付", "25.00", "15分钟内未付款将自动取消")));
        // The third tab child is the waiting tab, so once its list loads it holds only the paid
        // order.
        click(orders.tabContainer.getChildAt(2));
        waitFor(() -> waiting.getAdapter() != null);
        assertEquals(List.of("全车打蜡", "待服务", "查看"), rows(waiting).subList(0, 3));
        assertFalse(rows(waiting).contains("普通洗车(五座)"));
        clickRow(waiting, "全车打蜡");
        Intent detail = started();
        assertEquals(CarOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SO1002", detail.getStringExtra("id"));

        click(orders, R.id.title_view_rightLayout);
        Intent search = started();
        assertEquals(OrderSearchActivity.class.getName(), search.getComponent().getClassName());
        // C24 is ordered and paid only after the search screen opens, so it can show up only if
        // the RESULT_OK from the search makes the list load again.
        order(token, "C24", true);
        shadowOf(orders).receiveResult(search, Activity.RESULT_OK, null);
        waitFor(() -> rows(waiting).contains("前挡贴膜"));
    }

    @Test
    public void aPaidOrderShowsItsServiceCodeLeadsToTheShopAndIsRefunded() throws Exception {
        // C11 costs 25.00 and is paid from the balance, so the detail shows it waiting for service
        // with no cancel button.
        order(login(PHONE), "C11", true);
        ActivityController<CarOrderDetailActivity> screen = Robolectric.buildActivity(CarOrderDetailActivity.class,
                intent(CarOrderDetailActivity.class).putExtra("id", "SO1001").putExtra("type", 2)).setup();
        CarOrderDetailActivity detail = screen.get();
        waitFor(() -> "880000000001".equals(text(detail, R.id.tv_ordercode)));
        assertEquals("待服务", text(detail, R.id.tv_orderstate));
        assertEquals("余额支付", text(detail, R.id.tv_orderpaytype));
        assertEquals("25.00", text(detail, R.id.tv_moneyall));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancel).getVisibility());
        Bitmap code = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        // ZXing's RGBLuminanceSource takes the bitmap as packed ARGB ints, one per pixel in row
        // order, so the whole image is copied into that array first.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals("{\"id\":\"SO1001\"}", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());

        click(detail, R.id.tv_distance);
        NaviActivity navi = follow(NaviActivity.class);
        assertFalse(navi.isFinishing());
        // The navigation screen gets the shop's coordinates as its destination.
        assertEquals(45.7765, navi.getIntent().getDoubleExtra("endLat", 0), 1e-9);
        assertEquals(126.6178, navi.getIntent().getDoubleExtra("endLng", 0), 1e-9);

        click(detail, R.id.tv_refund);
        ServiceReFundActivity refund = follow(ServiceReFundActivity.class);
        assertEquals("880000000001", text(refund, R.id.tv_ordercode));
        assertEquals("25.00", text(refund, R.id.tv_moneyall));
        click(refund, R.id.tv_refund);
        waitFor(refund::isFinishing);
        assertEquals("您已申请退款", toast());
        // A refund request sets compStatus to 5.
        assertEquals(5, backend.services.serviceOrders.get("SO1001").get("compStatus"));
        // Taking the detail through stop and restart makes it load the order again, so the refund
        // state shows without opening a new screen.
        screen.pause().stop().restart().start().resume();
        waitFor(() -> "退款".equals(text(detail, R.id.tv_orderstate)));
        assertEquals("审核中", text(detail, R.id.refund_state));
    }

    @Test
    public void anUnpaidOrderIsCancelledByTheUserOrWhenItsPaymentTimeHasRunOut() throws Exception {
        String token = login(PHONE);
        order(token, "C11", false);
        CarOrderDetailActivity detail = launch(CarOrderDetailActivity.class, intent(CarOrderDetailActivity.class).putExtra("id", "SO1001").putExtra("type", 1));
        // Type 1 opens the detail of an unpaid order, which offers cancel but hides refund.
        waitFor(() -> "待支付".equals(text(detail, R.id.tv_orderstate)) && "880000000001".equals(text(detail, R.id.tv_ordercode)));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_refund).getVisibility());
        click(detail, R.id.tv_cancel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        waitFor(() -> "已取消".equals(text(detail, R.id.tv_orderstate)));
        assertEquals("您已成功取消订单", toast());
        assertEquals(4, backend.services.serviceOrders.get("SO1001").get("compStatus"));

        order(token, "C12", false);
        // Moving createTime 16 minutes back puts SO1002 past the 15 minutes an unpaid order is
        // kept, so the backend refuses the payment and cancels the order.
        backend.services.serviceOrders.get("SO1002").put("createTime", System.currentTimeMillis() - 16 * 60000);
        OrderPayActivity pay = launch(OrderPayActivity.class, intent(OrderPayActivity.class).putExtra("orderid", "SO1002").putExtra("price", 5800));
        // The balance text is filled once the account has loaded; choosing the balance before that
        // would be judged against no amount.
        waitFor(() -> text(pay, R.id.tv_acc).length() > 0);
        click(pay, R.id.activity_topup_zhye);
        click(pay, R.id.bt_pay);
        waitFor(() -> "订单已支付或已取消".equals(toast()));
        assertEquals(4, backend.services.serviceOrders.get("SO1002").get("compStatus"));
        // The refused payment takes nothing, so the starting balance of 100 is untouched.
        assertEquals(100.0, backend.accounts.users.get(PHONE).usableAmount, 0.001);
    }

    @Test
    public void theCarServiceScreensShowTheirPlaceholdersAndLeadToTheWashShops() {
        login(PHONE);
        CarServiceActivity service = launch(CarServiceActivity.class);
        assertTrue(visibleTexts(service).containsAll(List.of("汽车服务", "代驾", "洗车", "加油站", "功能正在完善中，敬请期待")));

        PostMarketServiceActivity market = launch(PostMarketServiceActivity.class);
        waitFor(() -> ((ListView) market.findViewById(R.id.list)).getAdapter() != null);
        assertTrue(rows(market.findViewById(R.id.list)).containsAll(List.of("净车坊洗车店", "亮途汽车美容")));
        click(market, R.id.tv_car_maintain);
        assertEquals("功能完善中，敬请期待", toast());
        click(market, R.id.tv_car_cos);
        CarCosActivity cos = follow(CarCosActivity.class);
        waitFor(() -> ((ListView) cos.findViewById(R.id.exlist)).getAdapter() != null);
        click(cos, R.id.ll_car_dl);
        WashOrdinaryActivity wax = follow(WashOrdinaryActivity.class);
        assertEquals("汽车美容—打蜡", text(wax, R.id.title_view_name));
        ListView shops = wax.findViewById(R.id.exlist);
        waitFor(() -> shops.getAdapter() != null);
        // The waxing list holds only the shop that sells waxing, not the wash shop.
        assertTrue(rows(shops).containsAll(List.of("亮途汽车美容", "全车打蜡")) && !rows(shops).contains("净车坊洗车店"));
        click(wax, R.id.ll_my);
        assertEquals(ServiceOrdersActivity.class.getName(), started().getComponent().getClassName());
    }

    /** The list of the tab showing orders of this type. */
    private static ListView list(ServiceOrdersActivity orders, String type) {
        return orders.getSupportFragmentManager().getFragments().stream().filter(f -> type.equals(f.getArguments().getString("type")))
                .findFirst().get().getView().findViewById(R.id.list);
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The pay screen of a new order for the goods C12 (58.00), as the order form leaves it. */
    private OrderPayActivity payScreen() {
        SubmitOrderActivity submit = launch(SubmitOrderActivity.class, intent(SubmitOrderActivity.class).putExtra("id", "C12")
                .putExtra("url", "goods-c12.png").putExtra("price", 5800).putExtra("marketPrice", 8800)
                .putExtra("shopName", "净车坊洗车店").putExtra("goodsname", "精致洗车(五座)"));
        click(submit, R.id.bt_go);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OrderPayActivity pay = follow(OrderPayActivity.class);
        waitFor(() -> text(pay, R.id.tv_acc).length() > 0);
        return pay;
    }

    /** An order for these goods made through the backend's paths, paid from the balance if asked. */
    @SuppressWarnings("unchecked")
    private void order(String token, String goodsId, boolean paid) throws Exception {
        // get throws if no vendor sells goods with this id.
        int price = ((Number) backend.services.vendors.stream().flatMap(v -> ((List<Map<String, Object>>) v.get("listCwmCommodity")).stream())
                .filter(g -> g.get("id").equals(goodsId)).findFirst().get().get("transactionPrice")).intValue();
        // If the reply has no orderId, replaceAll leaves the whole reply as the id.
        String id = post("modules/cwmOrder/cwmOrder/CreateOrder", "{\"token\":\"" + token + "\",\"commodityId\":\"" + goodsId
                + "\",\"commodityPrice\":" + price + ",\"realPay\":" + price + ",\"channel\":\"chengbotong\"}").replaceAll(".*\"orderId\":\"(\\w+)\".*", "$1");
        if (paid) {
            post("modules/cwmOrder/cwmOrder/GetAppSign", "{\"token\":\"" + token + "\",\"orderId\":\"" + id + "\",\"paySupport\":\"prefund\"}");
        }
    }

    /**
     * Sends the JSON as a POST body (setDoOutput makes the connection a POST) and returns the
     * reply decoded as UTF-8; getInputStream throws an IOException on an error status.
     */
    private String post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The picture Picasso puts into the view (its loader waits on the clock). */
    private static Bitmap picture(ImageView view) {
        // At most 100 steps of 250 ms, so 25 seconds of looper time; if no bitmap has arrived by
        // then the cast below throws.
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
