/*
 * Walks the e-invoice screens under Robolectric against the test backend, setting up paid parking
 * orders, paid long-rent applications and issued invoices through the backend's HTTP paths, then
 * checking both the views and backend state: the list of issued invoices, the invoiced map from
 * order id to invoice id, and customer records by phone. payParkingOrder pays PO1001 so that it is
 * listed at 7.0 beside PO1002 at 6.0, 13.0 in all. submit confirms the form's dialog and returns
 * the first stored invoice, and issue creates one company invoice without the form. The first
 * invoice a test issues is INV1001.
 */
package cn.beltabex.stopcarnavi.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.MyAccountActivity;
import cn.beltabex.stopcarnavi.activity.WebViewMainActivity;
import cn.beltabex.stopcarnavi.activity.electronticket.DrawATicketActivity;
import cn.beltabex.stopcarnavi.activity.electronticket.ElectronTicketMainActivity;
import cn.beltabex.stopcarnavi.activity.electronticket.LongRentedTicketActivity;
import cn.beltabex.stopcarnavi.activity.electronticket.ParkTicketActivity;
import cn.beltabex.stopcarnavi.activity.electronticket.TicketCommitSuccessActivity;
import cn.beltabex.stopcarnavi.activity.electronticket.TicketDetailActivity;
import cn.beltabex.stopcarnavi.activity.electronticket.TicketDetailListActivity;
import cn.beltabex.stopcarnavi.activity.electronticket.TicketHistoryActivity;
import cn.beltabex.stopcarnavi.activity.invoice.InvoiceActivity;
import cn.beltabex.stopcarnavi.activity.invoice.InvoiceAddActivity;
import cn.beltabex.stopcarnavi.activity.invoice.InvoiceDetailActivity;
import cn.beltabex.stopcarnavi.activity.invoice.InvoiceHistoryActivity;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** E-invoices: the hub, choosing fees, issuing, the history, the old prototype. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest extends ServicesTestCase {
    /**
     * The tax number has 18 characters, one of the lengths (15, 18 or 20) the form accepts.
     */
    private static final String COMPANY = "哈尔滨冰城科技有限公司", TAX_NO = "91230100MA1B2C3D4E";

    @Test
    public void theHubLeadsToEachInvoiceScreenAndTheRulesPage() throws Exception {
        login(PHONE);
        MyAccountActivity account = launch(MyAccountActivity.class);
        ((android.widget.GridView) account.findViewById(R.id.act_myaccount_gridview)).setSelection(12);
        idle();
        clickText(account, "电子发票");
        ElectronTicketMainActivity hub = follow(ElectronTicketMainActivity.class);
        click(hub, R.id.ll_act_electron_ticket_main_stop_car_ticket);
        assertEquals(ParkTicketActivity.class.getName(), started().getComponent().getClassName());
        click(hub, R.id.ll_act_electron_ticket_main_long_rent_ticket);
        assertEquals(LongRentedTicketActivity.class.getName(), started().getComponent().getClassName());
        click(hub, R.id.ll_act_electron_ticket_main_ticket_history);
        assertEquals(TicketHistoryActivity.class.getName(), started().getComponent().getClassName());

        click(hub, R.id.ll_act_electron_ticket_main_ticket_rule);
        WebViewMainActivity rules = follow(WebViewMainActivity.class);
        String url = backend.url() + "cen/module/ele.open.manage.app/rules.html";
        assertEquals(url, shadowOf((WebView) rules.findViewById(R.id.act_web_view_main_webView)).getLastLoadedUrl());
        assertEquals("开票规则", text(rules, R.id.title_view_name));
        // The rules page is fetched from the same URL the web view loaded, so its text is checked
        // against what the backend serves.
        assertTrue(fetch(url).contains("停车发票一旦开具，订单不允许申请退款"));
    }

    @Test
    public void paidParkingOrdersAreListedByMonthAndTheChosenOnesGoToTheForm() throws Exception {
        payParkingOrder(login(PHONE));
        ParkTicketActivity fees = launch(ParkTicketActivity.class);
        ListView list = fees.findViewById(R.id.public_refresh_listView);
        waitFor(() -> list.getAdapter().getCount() > 1);
        List<String> rows = rows(list);
        // The month header comes before the fees of that month, and PO1001's 7.0 row comes before
        // the other order's row.
        assertTrue(rows.indexOf("    2024年06月") < rows.indexOf("7.0") && rows.indexOf("7.0") < rows.indexOf("索菲亚教堂停车场"));
        assertTrue(rows.containsAll(List.of("中央大街停车场", "10.0", "3.0")));
        clickRow(list, "7.0");
        assertEquals("1", text(fees, R.id.tv_count_orders));
        assertEquals("7.0", text(fees, R.id.tv_total_money));
        // Selecting the second fee selects every row, so the select-all box turns on and the total
        // is 7.0 + 6.0 = 13.0; selecting it again takes it out and the total falls back to 7.0.
        clickRow(list, "索菲亚教堂停车场");
        assertTrue(((CheckBox) fees.findViewById(R.id.cb_all)).isChecked());
        assertEquals("13.0", text(fees, R.id.tv_total_money));
        clickRow(list, "索菲亚教堂停车场");
        assertFalse(((CheckBox) fees.findViewById(R.id.cb_all)).isChecked());
        assertEquals("7.0", text(fees, R.id.tv_total_money));

        click(fees, R.id.bt_next);
        // A dialog comes up before the form; its left button goes on to the form.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_changzu_leftBtn));
        DrawATicketActivity form = follow(DrawATicketActivity.class);
        assertEquals("7.0", text(form, R.id.tv_money));
        assertEquals("停车费", text(form, R.id.tv_ticket_content));
        // Only the one order still selected is passed on, and nothing is issued before the form is
        // submitted.
        assertEquals(List.of("PO1001"), form.getIntent().getStringArrayListExtra("orders"));
        assertTrue(backend.services.invoices.isEmpty());
    }

    @Test
    public void paidLongRentApplicationsAreChosenAndAPersonalInvoiceIsIssued() throws Exception {
        // Pays application LA2 from the balance, so it joins the other paid long-rent applications
        // in the list.
        fetch(backend.url() + "modules/longRent/longRent/GetAppSign?token=" + login(PHONE) + "&orderSn=LA2&payType=fundsAcc");
        LongRentedTicketActivity fees = launch(LongRentedTicketActivity.class);
        ListView list = fees.findViewById(R.id.public_refresh_listView);
        waitFor(() -> list.getAdapter().getCount() > 1);
        assertTrue(rows(list).containsAll(List.of("中央大街长租停车场", "80.0", "新办长租证")));
        clickRow(list, "哈尔滨站地下停车场");
        assertEquals("1", text(fees, R.id.tv_count_orders));
        assertEquals("50.0", text(fees, R.id.tv_total_money));

        click(fees, R.id.bt_next);
        DrawATicketActivity form = follow(DrawATicketActivity.class);
        assertEquals("长租费", text(form, R.id.tv_ticket_content));
        click(form, R.id.rb_personal);
        // A personal invoice needs no tax number, so the field is hidden and the invoice carries
        // an empty one.
        assertEquals(View.GONE, form.findViewById(R.id.ll_tax_num).getVisibility());
        type(form, R.id.et_title, "张三");
        Map<String, Object> invoice = submit(form);
        assertEquals("longRent", invoice.get("businessType"));
        assertEquals("person", invoice.get("openType"));
        assertEquals("", invoice.get("buyerTaxNo"));
        // The list shows 50.0 but the invoice detail holds the price with two decimals.
        assertEquals("50.00", details(invoice).get("goodsTotalPrice"));
        assertEquals(Map.of("LA2", "INV1001"), backend.services.invoiced);
    }

    @Test
    public void aCompanyInvoiceForAllParkingFeesIsIssued() throws Exception {
        payParkingOrder(login(PHONE));
        ParkTicketActivity fees = launch(ParkTicketActivity.class);
        waitFor(() -> ((ListView) fees.findViewById(R.id.public_refresh_listView)).getAdapter().getCount() > 1);
        // Select-all takes both parking fees, 7.0 + 6.0 = 13.0.
        click(fees, R.id.cb_all);
        assertEquals("13.0", text(fees, R.id.tv_total_money));
        click(fees, R.id.bt_next);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_changzu_leftBtn));
        DrawATicketActivity form = follow(DrawATicketActivity.class);
        type(form, R.id.et_title, COMPANY);
        type(form, R.id.et_tax_number, TAX_NO);
        type(form, R.id.et_remarks, "六月停车费");
        Map<String, Object> invoice = submit(form);
        assertEquals(COMPANY, invoice.get("buyerName"));
        assertEquals(TAX_NO, invoice.get("buyerTaxNo"));
        assertEquals("13.00", details(invoice).get("goodsTotalPrice"));
        // Both orders map to the one invoice they were issued on.
        assertEquals(Map.of("PO1001", "INV1001", "PO1002", "INV1001"), backend.services.invoiced);
        // The remarks are kept on the customer record of the phone that logged in.
        assertEquals("六月停车费", backend.services.customers.get(PHONE).get("remarks"));

        TicketCommitSuccessActivity done = follow(TicketCommitSuccessActivity.class);
        click(done, R.id.btn_ticket_history);
        assertEquals(TicketHistoryActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void theHistoryShowsTheInvoiceItsDetailItsPdfAndItsOrders() throws Exception {
        String token = login(PHONE);
        payParkingOrder(token);
        // The id list goes into the URL as written, with an encoded space after the comma.
        issue(token, "13.0", "PO1002,%20PO1001");
        String url = (String) backend.services.invoices.get(0).get("invoiceUrl");
        TicketHistoryActivity history = launch(TicketHistoryActivity.class);
        ListView list = history.findViewById(R.id.public_refresh_listView);
        waitFor(() -> list.getAdapter().getCount() > 1);
        View row = list.getChildAt(0);
        assertTrue(visibleTexts(row).containsAll(List.of("023001900111", "00000001", "停车", "13.00")));
        click(row.findViewById(R.id.tv_ticket_down_load));
        // The download link opens the invoice's PDF address.
        assertEquals(url, started().getDataString());

        click(row.findViewById(R.id.tv_history_details));
        TicketDetailActivity detail = follow(TicketDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_ticket_detail_title).equals(COMPANY));
        assertEquals(TAX_NO, text(detail, R.id.tv_ticket_detail_num));
        assertEquals("13.00元", text(detail, R.id.tv_ticket_detail_money));
        assertEquals("1张发票,含2个订单", text(detail, R.id.tv_ticket_and_order));
        click(detail, R.id.tv_go_ticket_img);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pdf = started();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals(url, pdf.getDataString());
        // The fetched file is a PDF whose text carries the invoice number and the 13.00 total.
        assertTrue(fetch(url).startsWith("%PDF") && fetch(url).contains("00000001  13.00 CNY"));

        click(detail, R.id.tv_check_detail);
        TicketDetailListActivity orders = follow(TicketDetailListActivity.class);
        ListView ordersList = orders.findViewById(R.id.public_refresh_listView);
        waitFor(() -> ordersList.getAdapter().getCount() > 2);
        // The order list shows both parking lots with their paid amounts, 6.0 and 7.0.
        assertTrue(rows(ordersList).containsAll(List.of("索菲亚教堂停车场", "中央大街停车场", "企业", "6.0", "7.0")));
    }

    @Test
    public void theOldPrototypeShowsItsSampleDataAndItsHistory() {
        login(PHONE);
        InvoiceActivity invoices = launch(InvoiceActivity.class);
        assertTrue(visibleTexts(invoices).containsAll(List.of("京A11111", "京A66666", "停车场 11", "停车场 22")));
        click(invoices, R.id.act_invoice_commitBtn);
        InvoiceAddActivity add = follow(InvoiceAddActivity.class);
        click(add, R.id.act_invoice_add_explandTv);
        assertEquals(View.VISIBLE, add.findViewById(R.id.act_invoice_add_explandLayout).getVisibility());
        assertEquals("收起选填项 ∧", text(add, R.id.act_invoice_add_explandTv));
        click(add, R.id.act_invoice_add_nextBtn);
        InvoiceDetailActivity detail = follow(InvoiceDetailActivity.class);
        click(detail, R.id.act_invoice_detail_btn);
        assertTrue(detail.isFinishing());

        click(invoices, R.id.act_invoice_historyLayout);
        InvoiceHistoryActivity history = follow(InvoiceHistoryActivity.class);
        RefreshLayout refresh = history.findViewById(R.id.public_refreshView);
        refresh.setRefreshing(true);
        // onRefresh is called by hand with the layout already refreshing, and the test waits until
        // the refresh has ended before checking no failure toast was shown.
        history.onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertNotEquals("网络请求失败", toast());
    }

    @Test
    public void theFormRefusesAMissingTitleABadTaxNumberAndFeesInvoicedAlready() throws Exception {
        // PO1002 is invoiced beforehand, which also stores the company title and tax number that
        // the form fills in on opening.
        issue(login(PHONE), "6.0", "PO1002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawATicketActivity.class).putExtra("from", "ParkTicketActivity")
                .putExtra("cashMoney", "6.0").putStringArrayListExtra("orders", new ArrayList<>(List.of("PO1002")));
        DrawATicketActivity form = launch(DrawATicketActivity.class, intent);
        waitFor(() -> text(form, R.id.et_title).equals(COMPANY));
        assertEquals(TAX_NO, text(form, R.id.et_tax_number));
        // A title of one space is refused like an empty one.
        type(form, R.id.et_title, " ");
        click(form, R.id.bt_submit_ticket);
        assertEquals("发票抬头不能为空!", toast());
        type(form, R.id.et_title, COMPANY);
        // This tax number has 13 characters, which is none of the allowed lengths.
        type(form, R.id.et_tax_number, "9123010012345");
        click(form, R.id.bt_submit_ticket);
        assertEquals("税号需为15或18或20位", toast());

        type(form, R.id.et_tax_number, TAX_NO);
        click(form, R.id.bt_submit_ticket);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_sure_commit));
        // The backend refuses orders that already have an invoice, so the form stays open and no
        // second invoice is stored.
        waitFor(() -> "请选择要开发票的订单".equals(toast()));
        assertFalse(form.isFinishing());
        assertEquals(1, backend.services.invoices.size());
    }

    @Test
    public void aLapsedLoginShowsTheServersMessageAndAnUnknownInvoiceIsRefused() {
        login(PHONE);
        // A new token for the user leaves the one the app holds stale, so the backend answers with
        // its lapsed-login message and the list shows its refresh view.
        backend.accounts.newToken(backend.accounts.users.get(PHONE));
        TicketHistoryActivity history = launch(TicketHistoryActivity.class);
        waitFor(() -> "登录失效,请重新登录".equals(toast()));
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_view_refresh).getVisibility());

        // Logging in again gives the app a current token, so the refusal that follows comes from
        // the unknown invoice id alone.
        login(PHONE);
        launch(TicketDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), TicketDetailActivity.class)
                .putExtra("id", "INV9999").putExtra("businessType", "parking"));
        waitFor(() -> "发票不存在".equals(toast()));
    }

    /** Confirms the filled form and waits for the success screen; the invoice the backend issued. */
    private Map<String, Object> submit(DrawATicketActivity form) {
        click(form, R.id.bt_submit_ticket);
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals(text(form, R.id.et_title), ((TextView) sure.findViewById(R.id.tv_dialog_ticket_title)).getText().toString());
        click(sure.findViewById(R.id.bt_sure_commit));
        waitFor(form::isFinishing);
        assertEquals(TicketCommitSuccessActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
        return backend.services.invoices.get(0);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> details(Map<String, Object> invoice) {
        // The first entry of the invoice's detail list, which holds the goods total.
        return ((List<Map<String, Object>>) invoice.get("invoiceDetailsList")).get(0);
    }

    /** The unpaid order PO1001 (10.00) paid from the balance with the 3.00 voucher CP01, through the backend's pay path. */
    private void payParkingOrder(String token) throws Exception {
        // payAmount is kept in cents as a string: 10.00 less the 3.00 voucher gives 700.
        fetch(backend.url() + "modules/SynchronizePark/AppReserve/GetAppSign?token=" + token + "&orderSn=PO1001&payType=fundsAcc&couponSn=CP01");
        assertEquals("700", backend.orders.orders.get("PO1001").get("payAmount"));
    }

    /** A company invoice for these parking fees, issued earlier through the backend's path. */
    private void issue(String token, String yuan, String ids) throws Exception {
        // The Chinese values are URL-encoded, while yuan and ids go in as given, and the test
        // requires this to be the test's only invoice.
        fetch(backend.url() + "modules/billOpen/app/CreateOrdersAndLongRentInvoice?token=" + token + "&openType=enterprise"
                + "&businessType=parking&goodsName=" + URLEncoder.encode("停车费", StandardCharsets.UTF_8) + "&goodsTotalPrice=" + yuan
                + "&buyerName=" + URLEncoder.encode(COMPANY, StandardCharsets.UTF_8) + "&buyerTaxNo=" + TAX_NO + "&openPlList=" + ids);
        assertEquals(1, backend.services.invoices.size());
    }
}
