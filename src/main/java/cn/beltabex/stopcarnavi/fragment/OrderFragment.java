/*
 * Shows one status-filtered, paged list of the member's parking orders and handles the actions a
 * user can take on each row. The status filter comes from the "type" argument, which
 * onActivityCreated reads before it builds the adapter and its callbacks. getData fetches pages of
 * ten and runs only once the view is built and the fragment is visible, so whichever of
 * onActivityCreated and setUserVisibleHint comes last starts the first load. pageNum is shared by
 * every path: a reset to 1 makes the next successful response replace beanList, and onLoad makes
 * it append. Detail, pay and review screens report back through onActivityResult, while settle,
 * cancel and delete post to the server and reload from page 1 when they succeed.
 */
package cn.beltabex.stopcarnavi.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.PublishEvaluateActivity;
import cn.beltabex.stopcarnavi.activity.map.MapWalkActivity;
import cn.beltabex.stopcarnavi.activity.order.OrderDetailActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.adapter.OrderAdapter;
import cn.beltabex.stopcarnavi.bean.BerthCoordinateBean;
import cn.beltabex.stopcarnavi.bean.OrderBean;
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
 * Overrides the onRefresh, onLoad and onClick hooks of BaseFragment, and uses its toast,
 * animation, dialog and empty-view helpers.
 */
public class OrderFragment extends BaseFragment {

    @BindView(R.id.frag_order)
    LinearLayout mainLayout;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;
    /**
     * 1-based page index sent as "pageNum". When it is 1, the next successful response clears
     * beanList before adding rows; higher values append.
     */
    private int pageNum = 1;
    private OrderAdapter adapter;
    /**
     * Status filter taken from the "type" argument and sent as "status". It also chooses the
     * empty-list text, and it is null when the argument is absent.
     */
    private String type;
    /**
     * Holds only the dialog created most recently. Every show method overwrites it, so closeDialog
     * can dismiss only the newest one.
     */
    private Dialog dialog;
    /**
     * Becomes true only at the end of onActivityCreated, after the adapter is attached. getData
     * refuses to run before then, because adapter would still be null.
     */
    private boolean isViewCreated = false;
    /**
     * Rows shown by the adapter. It is cleared and extended in place rather than replaced, and
     * each response ends with notifyDataSetChanged.
     */
    private List<OrderBean> beanList = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Request codes for startActivityForResult. onActivityResult uses them to decide whether an OK
     * result should also be passed on to the hosting activity.
     */
    private final int GO_PUBLISH_VIEW = 11;
    private final int GO_PAY_VIEW = 12;
    private final int GO_DETAIL_VIEW = 13;
    /**
     * -1 until showNoOrderDialog first runs; after that it holds the time of the last dialog
     * actually shown, in milliseconds, for a one-second throttle.
     */
    private long lastTime = -1;
    @BindView(R.id.frag_order_leftTv)
    TextView leftTv;
    @BindView(R.id.frag_order_rightTv)
    TextView rightTv;
    @BindView(R.id.frag_order_tabLayout)
    LinearLayout tabLayout;

    private int tabPosition = 0;
    private final int TAB_LEFT = 0;
    private final int TAB_RIGHT = 1;

    /**
     * Latest value passed to setUserVisibleHint. It stays false until that call arrives, so
     * getData does nothing before then.
     */
    private boolean isVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_order, container, false);
        // Binding right after inflation fills the @BindView fields before onActivityCreated uses
        // listView, refresh and emptyLayout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments nothing is set up: adapter stays null and isViewCreated stays false,
        // so every later getData call returns at its guard.
        if (bundle != null) {
            type = bundle.getString("type");
            String emptyStr;
            // Picks the empty-view text for in-progress, awaiting-payment or paid orders; any
            // other or null type gets the general "no orders" text.
            if ("billing".equals(type)) {
                emptyStr = "您还没有进行中的订单哦~";
            } else if ("waitPay".equals(type)) {
                emptyStr = "您还没有待支付的订单哦~";
            } else if ("yetPay".equals(type)) {
                emptyStr = "您还没有已支付的订单哦~";
            } else {
                emptyStr = "您还没有订单哦~";
            }
            initRefreshWithEmptyView(refresh, listView, emptyLayout, R.drawable.empty_order, emptyStr);
            listView.setDividerHeight(0);
            adapter = new OrderAdapter(getActivity(), beanList, R.layout.item_order);
            adapter.setIOrderItemClickListener(new OrderAdapter.IOrderItemClickListener() {
                @Override
                public void onLongClick(OrderBean bean) {
                    // Only orders whose status is "yetPay" can be hidden through a long press;
                    // other statuses ignore it.
                    if ("yetPay".equals(bean.getStatus())) {
                        showDeleteDialog(bean);
                    }
                }

                @Override
                public void onItemClick(OrderBean bean) {
                    startActivityForResult(OrderDetailActivity.newIntent(getActivity(), bean.getOrderSn(), false), GO_DETAIL_VIEW);
                }

                @Override
                public void onSettleClick(OrderBean bean) {
                    // An amount that fails StringUtil.isMoneyOverZero gets a toast saying a
                    // zero-amount order needs no payment, instead of the settle dialog.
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
                        // Started with GO_PAY_VIEW, so an OK result reloads from page 1 and also
                        // marks the hosting activity's result as OK.
                        startActivityForResult(PayActivity.newIntent(getActivity(), bean.getOrderSn(),
                                bean.getOrderAmount(), bean.getStatus(), bean.isUsedCoupon(), bean.getLongTime(), PayActivity.INTENT_TYPE_ORDER), GO_PAY_VIEW);
                    }
                }

                @Override
                public void onPublishClick(OrderBean bean) {
                    startActivityForResult(PublishEvaluateActivity.newIntent(getActivity(), bean), GO_PUBLISH_VIEW);
                }

                @Override
                public void onCancelClick(final OrderBean bean) {
                    // Asks for confirmation first; only the confirm button carries a listener, and
                    // that listener posts the cancellation.
                    showCustomerDialog("是否取消订单？", "返回", null, "确认取消", new BaseActivity.IOnDialogBtnClickListener() {
                        @Override
                        public void onClick() {
                            cancelReserve(bean.getOrderSn());
                        }
                    });
                }

                @Override
                public void onGoFindCar(OrderBean bean) {
                    // Fetches the berth's coordinates first; the walking map opens only if they
                    // parse as numbers.
                    getBerthLocation(bean.getBerthSn());
                }
            });
            listView.setAdapter(adapter);
            // The flag is set only after the adapter is attached. The getData call below still
            // returns early if the fragment is not yet visible, and the next visible hint then
            // loads.
            this.isViewCreated = true;
            getData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        // This hint may arrive before onActivityCreated, and getData's guard then skips it. Every
        // later change to visible reloads from page 1.
        if (isVisibleToUser) {
            pageNum = 1;
            getData();
        }
    }

    public void getData() {
        // Both conditions are needed: without isVisible, hidden pages would fetch; without
        // isViewCreated, the callbacks would reach a null adapter.
        if (!isVisible || !isViewCreated)
            return;
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", SpUtil.getInstance(getActivity()).getToken());
        params.put("status", type);
        params.put("pageNum", String.valueOf(pageNum));
        // Page size is fixed at ten, and onLoad simply asks for the next page number.
        params.put("pageSize", "10");
        OkHttpClientManager.getAsyn(params, "modules/web/parkingOrderResource/getOrderListByMember", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Every loading indicator is turned off whatever the outcome, so a failed request
                // does not leave a spinner running.
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                refresh.setLoading(false);
                // onLoad raised pageNum before sending, so a failed load undoes that and the next
                // scroll asks for the same page again. For example, a failure on page 3 sets it
                // back to 2, and the next load requests 3 again.
                if (pageNum > 1)
                    pageNum--;
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                refresh.setLoading(false);
                if ("SUCCESS".equals(result)) {
                    PageOrderBean pageOrderBean = GsonUtil.jsonToClass(content, PageOrderBean.class);
                    // The clear happens only after a successful response, so a failed refresh
                    // keeps the rows already on screen.
                    if (pageNum == 1)
                        beanList.clear();
                    // A null page or a null data list adds nothing and shows no toast; the list
                    // keeps its rows, minus any cleared on page 1.
                    if (pageOrderBean != null && pageOrderBean.getDataList() != null) {
                        List<OrderBean> list = pageOrderBean.getDataList();
                        beanList.addAll(list);
                        // An empty later page shows the "no more" toast and steps the page number
                        // back. An empty first page is left to the empty view below.
                        if (list.isEmpty()) {
                            if (pageNum != 1) {
                                showToast("没有更多了");
                                pageNum--;
                            }
                        }
                    }
                } else {
                    showToast(message);
                }
                // The empty view is shown only when beanList ends up empty. This covers an empty
                // first page and a failed first load with no earlier rows.
                emptyLayout.setVisibility(!beanList.isEmpty() ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A pull-to-refresh starts again from page 1, so the response replaces the list.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The increment happens before the request; onError and an empty page both step it back.
        pageNum++;
        getData();
    }

    /**
     * Shows one order's fields in a popup centred over mainLayout. The activity window is dimmed
     * to half opacity while it shows, and the dismiss listener restores full opacity.
     */
    private void showPopWindow(OrderBean bean) {
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.pop_order_detail, null);
        ((TextView) popupView.findViewById(R.id.pop_order_detail_orderSnTv)).setText(bean.getOrderSn());
        ((TextView) popupView.findViewById(R.id.pop_order_detail_carNumTv)).setText(bean.getLicencePlate());
        ((TextView) popupView.findViewById(R.id.pop_order_detail_parkingNameTv)).setText(bean.getParkingName());
        ((TextView) popupView.findViewById(R.id.pop_order_detail_inTimeTv)).setText(bean.getInTime());
        ((TextView) popupView.findViewById(R.id.pop_order_detail_outTimeTv)).setText(bean.getOutTime());
        ((TextView) popupView.findViewById(R.id.pop_order_detail_longTimeTv)).setText(bean.getLongTime());
        ((TextView) popupView.findViewById(R.id.pop_order_detail_orderAmountTv)).setText(bean.getOrderAmount() + "元");
        TextView statusTv = (TextView) popupView.findViewById(R.id.pop_order_detail_statusTv);
        // Maps the three known statuses to their labels; any other status leaves the text view as
        // the layout defines it.
        if ("billing".equals(bean.getStatus())) {
            statusTv.setText("进行中");
        } else if ("waitPay".equals(bean.getStatus())) {
            statusTv.setText("待支付");
        } else if ("yetPay".equals(bean.getStatus())) {
            statusTv.setText("已完成");
        }

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        setBackgroundAlpha(0.5f);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        popupWindow.setFocusable(true);
        // The popup is focusable and outside-touchable, with a transparent background drawable
        // set, so a touch outside it can dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Changes the alpha of the whole activity window, not just this fragment, so each dim needs a
     * matching restore to 1f.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Reuses the shared settle layout with the title shown and the payment details hidden. It
     * cannot be cancelled, so only the two buttons close it, and the left one closes it before
     * settling.
     */
    private void showSettleDialog(final OrderBean bean) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_settle, null);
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

        dialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Same layout with the title hidden and the entry time, exit time, parking name and plate
     * shown. Its pay button also goes through settleOrder, and the server's answer decides whether
     * a payment screen follows.
     */
    private void showPayDialog(final OrderBean bean) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_settle, null);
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

        // The times are passed through DateUtil.msec2Date before display, unlike showPopWindow,
        // which shows them as received.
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

        dialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Asks whether to hide a paid order. "Yes" closes the dialog and calls deleteOrder; the other
     * button only closes it.
     */
    private void showDeleteDialog(final OrderBean bean) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_settle, null);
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

        dialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Does nothing when no dialog was ever created or the current one is already hidden, so every
     * button handler can call it unconditionally.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Posts the token and order number. On success the list reloads from page 1 rather than
     * removing the row locally, so the server decides what remains.
     */
    private void deleteOrder(OrderBean bean) {
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[2];
        params[0] = new OkHttpClientManager.Param("token", SpUtil.getInstance(getActivity()).getToken());
        params[1] = new OkHttpClientManager.Param("orderSn", bean.getOrderSn());
        OkHttpClientManager.postAsyn("modules/web/parkingOrderResource/deleteOrder", new OkHttpClientManager.ResultCallback<String>() {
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

    private void showNoOrderDialog() {
        // Throttle: the first call records the time and shows the dialog. A later call within 1000
        // ms returns without showing anything and leaves lastTime unchanged. For example, after a
        // dialog at 5000, a call at 5800 is dropped, and a call at 6200 shows a dialog and stores
        // 6200.
        if (lastTime < 0) {
            lastTime = System.currentTimeMillis();
        } else {
            if ((System.currentTimeMillis() - lastTime) <= 1000)
                return;
            lastTime = System.currentTimeMillis();
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay_result, null);
        ImageView topIv = (ImageView) view.findViewById(R.id.dialog_pay_result_topIv);
        ImageView bgIv = (ImageView) view.findViewById(R.id.dialog_pay_result_bg);
        TextView contentTv = (TextView) view.findViewById(R.id.dialog_pay_result_contentTv);
        Button topBtn = (Button) view.findViewById(R.id.dialog_pay_result_topBtn);
        TextView bottomBtn = (TextView) view.findViewById(R.id.dialog_pay_result_bottomBtn);

        topIv.setImageResource(R.drawable.dialog_no_order);
        bgIv.setImageResource(R.drawable.dialog_pay_bg2);
        contentTv.setText("您还没有订单信息！");

        topBtn.setText("确定");
        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });

        bottomBtn.setVisibility(View.GONE);

        dialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
        // Not cancellable, so only the confirm button, through closeDialog, dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity act = getActivity();
        // Only OK results act, and each one reloads from page 1. A cancelled detail, pay or review
        // screen leaves the list as it was.
        if (resultCode == act.RESULT_OK) {
            pageNum = 1;
            if (requestCode == GO_PUBLISH_VIEW || requestCode == GO_DETAIL_VIEW) {
                getData();
            } else if (requestCode == GO_PAY_VIEW) {
                getData();
                // Marks the hosting activity's own result as OK, so the screen that opened it also
                // learns that a payment screen finished with OK.
                getActivity().setResult(Activity.RESULT_OK);
            }
        }
    }

    /**
     * Posts the token, the order number and deviceType "self". If the parsed SettleOrderBean is
     * "yetPay", the order is already settled and the success dialog shows. Otherwise PayActivity
     * opens with the server's replacePay value and the whole bean. An unparseable response does
     * nothing.
     */
    private void settleOrder(final OrderBean bean) {
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[3];
        params[0] = new OkHttpClientManager.Param("token", SpUtil.getInstance(getActivity()).getToken());
        params[1] = new OkHttpClientManager.Param("orderSn", bean.getOrderSn());
        params[2] = new OkHttpClientManager.Param("deviceType", "self");
        OkHttpClientManager.postAsyn("services/web/parkingOrderResource/settlementOrder", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                if ("SUCCESS".equals(result)) {
                    SettleOrderBean settleOrderBean = GsonUtil.jsonToClass(content, SettleOrderBean.class);
                    if (settleOrderBean != null) {
                        if ("yetPay".equals(settleOrderBean.getStatus())) {
                            showSuccessDialog();
                        } else {
                            startActivityForResult(PayActivity.newIntent(getActivity(), settleOrderBean.getReplacePay(),
                                    bean.getOrderSn(), bean.getOrderAmount(), PayActivity.INTENT_TYPE_ORDER, settleOrderBean), GO_PAY_VIEW);
                        }
                    }
                } else {
                    showToast(message);
                }
            }
        }, params);
    }

    private void showSuccessDialog() {
        // Closes any open dialog first, because the dialog field is about to be overwritten and
        // the old one could no longer be dismissed through it.
        closeDialog();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay_result, null);
        ImageView topIv = (ImageView) view.findViewById(R.id.dialog_pay_result_topIv);
        ImageView bgIv = (ImageView) view.findViewById(R.id.dialog_pay_result_bg);
        TextView contentTv = (TextView) view.findViewById(R.id.dialog_pay_result_contentTv);
        Button topBtn = (Button) view.findViewById(R.id.dialog_pay_result_topBtn);
        TextView bottomBtn = (TextView) view.findViewById(R.id.dialog_pay_result_bottomBtn);

        topIv.setImageResource(R.drawable.dialog_pay_success);
        bgIv.setImageResource(R.drawable.dialog_pay_bg2);
        contentTv.setText("订单支付成功！");

        topBtn.setText("确定");
        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
                // Confirming reloads from page 1 to show the new status. This dialog is
                // cancellable, and dismissing it with the back key skips that reload.
                pageNum = 1;
                getData();
            }
        });

        bottomBtn.setVisibility(View.GONE);

        dialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
        dialog.setCancelable(true);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tab clicks arrive through the base class's onClick; ids other than the two tab labels
        // are ignored here.
        switch (v.getId()) {
            case R.id.frag_order_leftTv:
                selectTab(TAB_LEFT);
                break;

            case R.id.frag_order_rightTv:
                selectTab(TAB_RIGHT);
                break;
        }
    }

    /**
     * Stores the position and swaps the two labels' colours, with white text on blue for the
     * selected side and blue on white for the other. It then calls getData with the current
     * pageNum.
     */
    private void selectTab(int position) {
        tabPosition = position;
        if (tabPosition == TAB_LEFT) {
            leftTv.setTextColor(getResources().getColor(R.color.white));
            leftTv.setBackgroundResource(R.drawable.corner_left_bg_blue);
            rightTv.setTextColor(getResources().getColor(R.color.blue));
            rightTv.setBackgroundResource(R.drawable.corner_right_bg_white);
        } else if (tabPosition == TAB_RIGHT) {
            leftTv.setTextColor(getResources().getColor(R.color.blue));
            leftTv.setBackgroundResource(R.drawable.corner_left_bg_white);
            rightTv.setTextColor(getResources().getColor(R.color.white));
            rightTv.setBackgroundResource(R.drawable.corner_right_bg_blue);
        }
        getData();
    }

    /**
     * An information dialog explaining that a pre-paid order cannot be paid here and must be
     * settled with the parking attendant. It hides the top icon and centres the text.
     */
    private void showPrePayDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_pay_result, null);
        ImageView topIv = (ImageView) view.findViewById(R.id.dialog_pay_result_topIv);
        ImageView bgIv = (ImageView) view.findViewById(R.id.dialog_pay_result_bg);
        TextView contentTv = (TextView) view.findViewById(R.id.dialog_pay_result_contentTv);
        Button topBtn = (Button) view.findViewById(R.id.dialog_pay_result_topBtn);
        TextView bottomBtn = (TextView) view.findViewById(R.id.dialog_pay_result_bottomBtn);

        topIv.setVisibility(View.GONE);
        bgIv.setImageResource(R.drawable.dialog_pay_bg1);
        contentTv.setText("您好，您的订单为预支付订单，暂不支持自助缴费，请在停车管理员处结算停车费");
        contentTv.setGravity(Gravity.CENTER_HORIZONTAL);

        topBtn.setText("确定");
        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });

        bottomBtn.setVisibility(View.GONE);

        dialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    private void cancelReserve(String orderSn) {
        // The loading animation starts here and is stopped in both callbacks. On success a toast
        // confirms the cancellation and the list reloads from page 1.
        startAnimation();
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[2];
        params[0] = new OkHttpClientManager.Param("token", SpUtil.getInstance(getActivity()).getToken());
        params[1] = new OkHttpClientManager.Param("orderSn", orderSn);
        OkHttpClientManager.postAsyn("modules/shareBerth/berthReserveManage/cancelShareBerth", new OkHttpClientManager.ResultCallback<String>() {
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
                } else {
                    showToast(message);
                }
            }
        }, params);
    }

    /**
     * 获取泊位坐标
     */
    private void getBerthLocation(String berthOutsideSn) {
        // Sends the token and the order's berth number to the berth-detail endpoint, then turns
        // the returned latitude and longitude into doubles for MapWalkActivity.
        SpUtil spUtil = SpUtil.getInstance(getActivity());
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("berthOutsideSn", berthOutsideSn);
        OkHttpClientManager.getAsyn(params, "modules/web/berthResource/getBerthDetailByOutsideSn", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");

            }

            @Override
            public void onResponse(String result, String message, String content) {
                if ("SUCCESS".equals(result)) {
                    BerthCoordinateBean berthCoordinateBean = GsonUtil.jsonToClass(content, BerthCoordinateBean.class);
                    double lat;
                    double lng;
                    // Any exception here, whether from a null bean or from missing or non-numeric
                    // coordinates, ends in the same failure toast, and the map is not opened.
                    try {
                        lat = Double.valueOf(berthCoordinateBean.getPositionLat());
                        lng = Double.valueOf(berthCoordinateBean.getPositionLong());
                        startActivity(MapWalkActivity.newIntent(getActivity(), lat, lng));
                    } catch (Exception e) {
                        showToast("获取泊位信息失败");
                        e.printStackTrace();
                    }
                } else {
                    showToast(message);
                }
            }
        });
    }
}
