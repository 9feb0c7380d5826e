/*
 * Lets a member search their parking orders by a typed query, showing saved recent searches until
 * a search runs and then a paged order list loaded from the server. A search saves the query,
 * resets to page 1 and calls getData, which stores the query in keyword so load-more pages reuse
 * it. Refresh, load-more, hiding, cancelling, an already-paid settlement and an OK result from the
 * pay or evaluate screens all lead back to getData. Order actions from the adapter open
 * confirmation dialogs that share the one dialog field, and the finding-car action fetches berth
 * coordinates and opens a walking map.
 */
package cn.beltabex.stopcarnavi.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.PublishEvaluateActivity;
import cn.beltabex.stopcarnavi.activity.map.MapWalkActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.adapter.OrderAdapter;
import cn.beltabex.stopcarnavi.bean.BerthCoordinateBean;
import cn.beltabex.stopcarnavi.bean.OrderBean;
import cn.beltabex.stopcarnavi.bean.RecentSearchBean;
import cn.beltabex.stopcarnavi.bean.SettleOrderBean;
import cn.beltabex.stopcarnavi.bean.page.PageOrderBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索一个订单
 */

public class OrderSearchActivity extends BaseActivity {

    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.act_order_search_container)
    LinearLayout container;//记录的容器
    @BindView(R.id.act_order_search_delIv)
    ImageView delIv;
    /**
     * Holds the order results; goRecordView hides it and getData shows it, so only the history or
     * the results are visible at a time.
     */
    @BindView(R.id.act_order_search_orderLayout)
    LinearLayout orderLayout;
    /**
     * Shown only when the stored recent-search list is empty.
     */
    @BindView(R.id.act_order_search_emptyLayout)
    View recordEmptyLayout;

    private Context context;
    /**
     * The same list object is handed to the adapter, so getData changes it in place and then calls
     * notifyDataSetChanged instead of replacing it.
     */
    private List<OrderBean> beanList = new ArrayList<>();
    private OrderAdapter adapter;
    /**
     * Page to request next; onLoad raises it before the request and a failed request lowers it
     * again, so a failed load-more retries the same page.
     */
    private int pageNum = 1;
    /**
     * Set by getData only when a request is actually sent.
     */
    private String keyword = "";//当前列表所对应的关键字

    /**
     * One field is reused for the settle, pay, hide and success dialogs; each new dialog replaces
     * the reference, so closeDialog can only dismiss the most recent one.
     */
    private Dialog dialog;
    /**
     * Request codes checked in onActivityResult to decide whether to reload the list.
     */
    private final int GO_PUBLISH_VIEW = 11;
    private final int GO_PAY_VIEW = 12;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, OrderSearchActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        ButterKnife.bind(this);
        // initArgs must run before initView, because initView hands the adapter built here to the
        // list view.
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        // Built over beanList, so rows appear only after getData fills that list and notifies.
        adapter = new OrderAdapter(context, beanList, R.layout.item_order);
        adapter.setIOrderItemClickListener(new OrderAdapter.IOrderItemClickListener() {
            @Override
            public void onLongClick(OrderBean bean) {
                // Only orders whose status is "yetPay" offer hiding on long press; other statuses
                // ignore it.
                if ("yetPay".equals(bean.getStatus())) {
                    showDeleteDialog(bean);
                }
            }

            @Override
            public void onItemClick(OrderBean bean) {
                startActivity(OrderDetailActivity.newIntent(context, bean.getOrderSn(), false));
            }

            @Override
            public void onSettleClick(OrderBean bean) {
                // Orders whose amount is not above zero get a toast instead of a dialog; both the
                // settle and pay dialogs end in settleOrder.
                if (!StringUtil.isMoneyOverZero(bean.getOrderAmount())) {
                    showToast("0元订单无需支付");
                } else {
                    showSettleDialog(bean);
                }
            }

            @Override
            public void onPayClick(OrderBean bean) {
                if (!StringUtil.isMoneyOverZero(bean.getOrderAmount())) {
                    showToast("0元订单无需支付");
                } else {
                    showPayDialog(bean);
                }
            }

            @Override
            public void onPublishClick(OrderBean bean) {
                // An OK result from the evaluation screen reloads page 1 in onActivityResult.
                startActivityForResult(PublishEvaluateActivity.newIntent(context, bean), GO_PUBLISH_VIEW);
            }

            @Override
            public void onCancelClick(final OrderBean bean) {
                // Only the confirm button carries a listener, and it cancels through cancelReserve
                // using the order number.
                showCustomerDialog("是否取消订单？", "返回", null, "确认取消", new IOnDialogBtnClickListener() {
                    @Override
                    public void onClick() {
                        cancelReserve(bean.getOrderSn());
                    }
                });
            }

            @Override
            public void onGoFindCar(OrderBean bean) {
                // The order's berth number is sent as berthOutsideSn to look up the berth's
                // coordinates.
                getBerthLocation(bean.getBerthSn());
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        initSearchView("请输入车牌号/停车场");
        delIv.setOnClickListener(this);
        refresh.setBackgroundResource(R.color.gray_f1);
        // Wires the refresh layout and the empty view with its image and text; getData later
        // toggles the empty view from whether beanList is empty.
        initRefreshWithEmptyView(refresh, listView, emptyLayout, R.drawable.empty_order, "您还没有相关订单哦~");
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        // The screen opens on the search history, with the order list hidden until a search runs.
        goRecordView();
    }

    /**
     * 最近查询
     */
    private void goRecordView() {
        // Rebuilds the history rows from the stored list on every call; removeAllViews first keeps
        // repeated calls from stacking duplicate rows.
        orderLayout.setVisibility(View.GONE);
        List<RecentSearchBean> list = spUtil.getRecentSearch();
        recordEmptyLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        container.removeAllViews();
        for (RecentSearchBean bean : list) {
            final String content = bean.getContent();
            View view = View.inflate(context, R.layout.item_order_search, null);
            TextView tv = (TextView) view.findViewById(R.id.item_order_searchTv);
            tv.setText(content);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a row puts its text in the box, moves the cursor to the end and runs
                    // search, which saves that text to the recent searches again.
                    searchEt.setText(content);
                    searchEt.setSelection(content.length());
                    search();
                }
            });
            container.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.public_search_backLayout://返回
                finish();
                break;
            case R.id.public_searchLayout://搜索
                pageNum = 1;
                search();
                break;
            case R.id.act_order_search_delIv://删除历史纪录
                showCustomerDialog("是否清空搜索记录？", "确定", new IOnDialogBtnClickListener() {
                    @Override
                    public void onClick() {
                        // After confirming, goRecordView re-reads whatever saveRecentSearch
                        // stored, so the history list matches storage.
                        spUtil.saveRecentSearch("");
                        goRecordView();
                    }
                }, "取消", null);
                break;
        }
    }

    @Override
    public void search() {
        super.search();
        // Trimmed input is used, so a query of only spaces counts as empty and only shows the hint
        // toast.
        String inputString = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(inputString)) {
            showToast("请输入车牌号/停车场");
        } else {
            closeKB();
            // The query is saved before the request, so it enters the history even if the request
            // fails.
            spUtil.saveRecentSearch(inputString);
            // Page 1 makes getData read the text box instead of the previous keyword.
            pageNum = 1;
            getData();
        }
    }

    @Override
    public void deleteInput() {
        super.deleteInput();
        // Clearing the input returns to the history view; the old results stay in beanList but are
        // hidden.
        goRecordView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Page 1 reads the text box, so refreshing after editing the text searches the new text,
        // not the previous keyword.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Example: after page 1 loads, pageNum is 1; onLoad asks for page 2, and if that fails
        // onError sets it back to 1, so the next load-more asks for page 2 again.
        pageNum++;
        getData();
    }

    private void getData() {
        // Later pages reuse the keyword of the first page, so they match the list they extend.
        String inputString = pageNum == 1 ? searchEt.getText().toString().trim() : keyword;
        // With an empty query this does nothing, so refresh with no text, or load-more before any
        // search, sends no request.
        if (!TextUtils.isEmpty(inputString)) {
            // Saved only once a request is about to go out, so later pages match the list they
            // extend.
            keyword = inputString;
            orderLayout.setVisibility(View.VISIBLE);
            startAnimation();
            RequestParams params = new RequestParams();
            params.put("token", spUtil.getToken());
            params.put("keyword", inputString);
            params.put("pageNum", String.valueOf(pageNum));
            OkHttpClientManager.getAsyn(params, "modules/web/parkingOrderResource/getOrderListByMember",
                    new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // All three indicators are reset whichever gesture started the request, since
                    // this callback cannot tell which one it was.
                    stopAnimation();
                    refresh.setRefreshing(false);
                    emptyLayout.setRefreshing(false);
                    refresh.setLoading(false);
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    showToast("网络请求失败");
                    // A failed load-more keeps the rows already shown, so the empty view appears
                    // only if nothing was loaded before.
                    emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onResponse(String result, String message, String content) {
                    stopAnimation();
                    refresh.setRefreshing(false);
                    emptyLayout.setRefreshing(false);
                    refresh.setLoading(false);
                    if ("SUCCESS".equals(result)) {
                        PageOrderBean pageOrderBean = GsonUtil.jsonToClass(content, PageOrderBean.class);
                        // Page 1 clears the list only after a successful response, so a failed
                        // refresh leaves the old rows visible; if the page body does not parse,
                        // page 1 ends with an empty list.
                        if (pageNum == 1) {
                            beanList.clear();
                        }
                        if (pageOrderBean != null && pageOrderBean.getDataList() != null) {
                            List<OrderBean> list = pageOrderBean.getDataList();
                            beanList.addAll(list);
                            // An empty page after the first means the end of the results.
                            if (list.isEmpty() && pageNum != 1) {
                                showToast("没有更多了");
                            }
                        }
                    } else {
                        // On a non-success result the server's message is shown and the list is
                        // left as it was.
                        showToast(message);
                    }
                    emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 是否结算订单
     */
    private void showSettleDialog(final OrderBean bean) {
        // The three confirmation dialogs inflate the same layout; this one shows the title and
        // hides the pay details block. It is not cancelable, so only its two buttons close it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_settle, null);
        TextView titleTv = (TextView) view.findViewById(R.id.dialog_order_settle_titleTv);
        LinearLayout payLayout = (LinearLayout) view.findViewById(R.id.dialog_order_settle_payLayout);
        Button leftBtn = (Button) view.findViewById(R.id.dialog_order_settle_leftBtn);
        Button rightBtn = (Button) view.findViewById(R.id.dialog_order_settle_rightBtn);
        titleTv.setText("是否结算订单？");
        titleTv.setVisibility(View.VISIBLE);
        payLayout.setVisibility(View.GONE);
        leftBtn.setText("立即结算");
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the request so it does not stay up while settleOrder
                // runs.
                closeDialog();
                settleOrder(bean);
            }
        });
        rightBtn.setText("稍后结算");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
        dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * 支付确认，显示进离场时间、停车场和车牌
     */
    private void showPayDialog(final OrderBean bean) {
        // Uses the same layout as the settle dialog but hides the title and fills the pay block
        // with entry and exit times formatted by DateUtil.msec2Date, the parking name and the
        // plate. Its confirm button goes through the same settleOrder request as the settle
        // dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_settle, null);
        TextView titleTv = (TextView) view.findViewById(R.id.dialog_order_settle_titleTv);
        LinearLayout payLayout = (LinearLayout) view.findViewById(R.id.dialog_order_settle_payLayout);
        TextView inTime = (TextView) view.findViewById(R.id.dialog_order_settle_inTime);
        TextView outTime = (TextView) view.findViewById(R.id.dialog_order_settle_outTime);
        TextView parkingName = (TextView) view.findViewById(R.id.dialog_order_settle_parkingName);
        TextView carNumber = (TextView) view.findViewById(R.id.dialog_order_settle_carNumber);
        Button leftBtn = (Button) view.findViewById(R.id.dialog_order_settle_leftBtn);
        Button rightBtn = (Button) view.findViewById(R.id.dialog_order_settle_rightBtn);
        titleTv.setVisibility(View.GONE);
        payLayout.setVisibility(View.VISIBLE);
        inTime.setText("进场时间：" + DateUtil.msec2Date(bean.getInTime()));
        outTime.setText("离场时间：" + DateUtil.msec2Date(bean.getOutTime()));
        parkingName.setText(bean.getParkingName());
        carNumber.setText(bean.getLicencePlate());
        leftBtn.setText("立即支付");
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
                settleOrder(bean);
            }
        });
        rightBtn.setText("稍后支付");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
        dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * 是否隐藏订单
     */
    private void showDeleteDialog(final OrderBean bean) {
        // Confirming posts the order to the deleteOrder endpoint; declining only closes the
        // dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_settle, null);
        TextView titleTv = (TextView) view.findViewById(R.id.dialog_order_settle_titleTv);
        LinearLayout payLayout = (LinearLayout) view.findViewById(R.id.dialog_order_settle_payLayout);
        Button leftBtn = (Button) view.findViewById(R.id.dialog_order_settle_leftBtn);
        Button rightBtn = (Button) view.findViewById(R.id.dialog_order_settle_rightBtn);
        titleTv.setText("隐藏当前订单？");
        titleTv.setVisibility(View.VISIBLE);
        payLayout.setVisibility(View.GONE);
        leftBtn.setText("是");
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
                deleteOrder(bean);
            }
        });
        rightBtn.setText("取消");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
        dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    private void closeDialog() {
        // The field is null before any dialog has been shown, and isShowing avoids dismissing one
        // that is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void deleteOrder(OrderBean bean) {
        // Sent without the loading animation; on success page 1 is reloaded so the removed order
        // drops out of the list.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", SpUtil.getInstance(context).getToken()),
                new OkHttpClientManager.Param("orderSn", bean.getOrderSn())
        };
        OkHttpClientManager.postAsyn("modules/web/parkingOrderResource/deleteOrder",
                new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                if ("SUCCESS".equals(result)) {
                    pageNum = 1;
                    getData();
                } else {
                    showToast(message);
                }
            }
        }, params);
    }

    /**
     * 立即结算
     */
    private void settleOrder(final OrderBean bean) {
        // The request carries deviceType "self" with every call.
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", SpUtil.getInstance(context).getToken()),
                new OkHttpClientManager.Param("orderSn", bean.getOrderSn()),
                new OkHttpClientManager.Param("deviceType", "self")
        };
        OkHttpClientManager.postAsyn("services/web/parkingOrderResource/settlementOrder",
                new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                if ("SUCCESS".equals(result)) {
                    SettleOrderBean settleOrderBean = GsonUtil.jsonToClass(content, SettleOrderBean.class);
                    if (settleOrderBean != null) {
                        // A returned status of "yetPay" means the order is already paid, so the
                        // success dialog is shown; any other status opens PayActivity with the
                        // settle response, and its OK result reloads the list through
                        // onActivityResult. If the response does not parse, nothing is shown.
                        if ("yetPay".equals(settleOrderBean.getStatus())) {
                            //订单已付，直接成功
                            showSuccessDialog();
                        } else {
                            //未支付，进入支付页面
                            startActivityForResult(PayActivity.newIntent(context,
                                    settleOrderBean.getReplacePay(),
                                    bean.getOrderSn(),
                                    bean.getOrderAmount(),
                                    PayActivity.INTENT_TYPE_ORDER,
                                    settleOrderBean),
                                    GO_PAY_VIEW);
                        }
                    }
                } else {
                    showToast(message);
                }
            }
        }, params);
    }

    /**
     * 支付成功
     */
    private void showSuccessDialog() {
        // Any confirmation dialog still open is closed first, because the dialog field is about to
        // point at the new one.
        closeDialog();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_result, null);
        ImageView topIv = (ImageView) view.findViewById(R.id.dialog_pay_result_topIv);
        ImageView bgIv = (ImageView) view.findViewById(R.id.dialog_pay_result_bg);
        TextView contentTv = (TextView) view.findViewById(R.id.dialog_pay_result_contentTv);
        Button topBtn = (Button) view.findViewById(R.id.dialog_pay_result_topBtn);
        TextView bottomBtn = (TextView) view.findViewById(R.id.dialog_pay_result_bottomBtn);
        topIv.setImageResource(R.drawable.dialog_pay_success);
        bgIv.setImageResource(R.drawable.dialog_pay_bg2);
        contentTv.setText("订单支付成功！");
        topBtn.setText("确定");
        // Only this button reloads page 1; the dialog is cancelable, so dismissing it with back
        // closes it without a reload.
        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
                pageNum = 1;
                getData();
            }
        });
        bottomBtn.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setCancelable(true);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the evaluation or pay screen reloads page 1; the OK result is
        // then passed on to whatever started this screen so it can refresh too. Cancelled results
        // change nothing.
        if (resultCode == Activity.RESULT_OK && (requestCode == GO_PUBLISH_VIEW || requestCode == GO_PAY_VIEW)) {
            pageNum = 1;
            getData();
            setResult(Activity.RESULT_OK);
        }
    }

    /**
     * 取消订单
     */
    private void cancelReserve(String orderSn) {
        // The loading animation is stopped in both onError and onResponse, so it does not stay on
        // screen after either outcome.
        startAnimation();
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("orderSn", orderSn)
        };
        OkHttpClientManager.postAsyn("modules/shareBerth/berthReserveManage/cancelShareBerth",
                new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    showToast("取消成功");
                    pageNum = 1;
                    getData();
                    // A successful cancel also marks this screen's result as OK for whatever
                    // started it.
                    setResult(Activity.RESULT_OK);
                } else {
                    showToast(message);
                }
            }
        }, params);
    }

    private void getBerthLocation(String berthOutsideSn) {
        // This local instance hides the activity's spUtil field within this method.
        SpUtil spUtil = SpUtil.getInstance(this);
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("berthOutsideSn", berthOutsideSn);
        OkHttpClientManager.getAsyn(params, "modules/web/berthResource/getBerthDetailByOutsideSn",
                new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                if ("SUCCESS".equals(result)) {
                    BerthCoordinateBean berthCoordinateBean = GsonUtil.jsonToClass(content, BerthCoordinateBean.class);
                    // The coordinates arrive as strings; a missing bean, a null value or text that
                    // is not a number throws here and ends in the error toast instead of opening
                    // the map.
                    try {
                        double lat = Double.valueOf(berthCoordinateBean.getPositionLat());
                        double lng = Double.valueOf(berthCoordinateBean.getPositionLong());
                        startActivity(MapWalkActivity.newIntent(OrderSearchActivity.this, lat, lng));
                    } catch (Exception e2) {
                        showToast("获取泊位信息失败");
                        e2.printStackTrace();
                    }
                } else {
                    showToast(message);
                }
            }
        });
    }
}
