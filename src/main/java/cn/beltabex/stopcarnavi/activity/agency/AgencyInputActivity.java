/*
 * Lets the user type a licence plate, fetch that car's parking orders and pay them on the car
 * owner's behalf. search checks the plate, and getData loads the list into beanList and the
 * adapter. An item's pay button goes to settleOrder, which either finds the order already paid or
 * opens PayActivity for a result. Whenever an order ends up paid, the activity sets RESULT_OK for
 * its caller and reloads the list for the same plate.
 */
package cn.beltabex.stopcarnavi.activity.agency;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.order.OrderDetailActivity;
import cn.beltabex.stopcarnavi.activity.pay.PayActivity;
import cn.beltabex.stopcarnavi.adapter.AgencyOrderAdapter;
import cn.beltabex.stopcarnavi.bean.OrderBean;
import cn.beltabex.stopcarnavi.bean.SettleOrderBean;
import cn.beltabex.stopcarnavi.bean.page.PageOrderBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 代缴：输入车牌号查询该车的停车订单并代为支付，支付成功后返回 RESULT_OK
 */
public class AgencyInputActivity extends BaseActivity {

    private ListView listView;
    private TextView emptyTv;

    /**
     * Backing list shared with the adapter; getData clears and refills it in place and then
     * notifies the adapter.
     */
    private List<OrderBean> beanList = new ArrayList<>();
    private AgencyOrderAdapter adapter;
    /**
     * Last plate that passed validation. getData and the reloads after payment query this value,
     * not the current text in the field.
     */
    private String plate;
    /**
     * Request code for PayActivity, matched in onActivityResult.
     */
    private final int GO_PAY_VIEW = 11;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, AgencyInputActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency_input);
        listView = (ListView) findViewById(R.id.act_agency_input_lv);
        emptyTv = (TextView) findViewById(R.id.act_agency_input_emptyTv);
        // initArgs builds the adapter before initView attaches it to the list.
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        adapter = new AgencyOrderAdapter(this, beanList, R.layout.item_order);
        adapter.setIAgencyOrderItemClickListener(new AgencyOrderAdapter.IAgencyOrderItemClickListener() {
            @Override
            public void onItemPayClick(OrderBean bean) {
                // Pay runs settlement first; detail opens OrderDetailActivity for the item's order
                // number.
                settleOrder(bean);
            }

            @Override
            public void onItemDetailClick(OrderBean bean) {
                startActivity(OrderDetailActivity.newIntent(context, bean.getOrderSn(), true));
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        initSearchView("请输入代缴车辆的车牌号");
        // Upper-cases the plate input, caps it at 8 characters and opens the keyboard.
        initEditTextWithKB(null, context, searchEt);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // The ids come from the search bar wired in initSearchView: back closes the screen, and
        // the search layout runs search.
        switch (v.getId()) {
            case R.id.public_search_backLayout:
                finish();
                break;
            case R.id.public_searchLayout:
                search();
                break;
        }
    }

    @Override
    public void search() {
        super.search();
        String input = searchEt.getText().toString().trim();
        // An invalid plate only shows a toast and leaves the list and plate unchanged.
        if (!StringUtil.isPlateAvailable(input)) {
            showToast("请输入正确的车牌号");
        } else {
            closeKB();
            plate = input;
            getData();
        }
    }

    private void getData() {
        // Shows the cancelable loader, then fetches the orders for plate with the saved token.
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("licencePlate", plate);
        OkHttpClientManager.getAsyn(params, "modules/web/parkingOrderResource/getOrderListByLicencePlate", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Both callback paths stop the loader first, so it never stays up after a reply.
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                // Only "SUCCESS" updates the list; any other result shows the server message and
                // keeps the old rows.
                if ("SUCCESS".equals(result)) {
                    PageOrderBean pageOrderBean = GsonUtil.jsonToClass(content, PageOrderBean.class);
                    beanList.clear();
                    // A missing page or data list leaves beanList empty, which shows the empty
                    // text.
                    if (pageOrderBean != null && pageOrderBean.getDataList() != null) {
                        beanList.addAll(pageOrderBean.getDataList());
                    }
                    emptyTv.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * 先结算，未支付的进入支付页面
     */
    private void settleOrder(final OrderBean bean) {
        OkHttpClientManager.Param[] params = new OkHttpClientManager.Param[]{
                new OkHttpClientManager.Param("token", spUtil.getToken()),
                new OkHttpClientManager.Param("orderSn", bean.getOrderSn()),
                new OkHttpClientManager.Param("deviceType", "self")
        };
        OkHttpClientManager.postAsyn("services/web/parkingOrderResource/settlementOrder", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                if ("SUCCESS".equals(result)) {
                    SettleOrderBean settleOrderBean = GsonUtil.jsonToClass(content, SettleOrderBean.class);
                    // Without a parsed body, nothing further happens.
                    if (settleOrderBean == null) {
                        return;
                    }
                    // A "yetPay" status is treated as paid: it shows a success toast, sets
                    // RESULT_OK and reloads, without opening a payment screen.
                    if ("yetPay".equals(settleOrderBean.getStatus())) {
                        showToast("订单支付成功！");
                        setResult(RESULT_OK);
                        getData();
                    } else {
                        // Any other status opens PayActivity with the settlement result, and its
                        // outcome comes back under GO_PAY_VIEW.
                        startActivityForResult(PayActivity.newIntent(context, "true", bean.getOrderSn(), bean.getOrderAmount(),
                                PayActivity.INTENT_TYPE_AGENCY, settleOrderBean), GO_PAY_VIEW);
                    }
                } else {
                    showToast(message);
                }
            }
        }, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful payment from this request sets the result and reloads; a cancelled
        // payment leaves everything as it is.
        if (resultCode == RESULT_OK && requestCode == GO_PAY_VIEW) {
            setResult(RESULT_OK);
            getData();
        }
    }
}
