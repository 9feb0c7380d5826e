/*
 * Lists the user's parking orders grouped by month, lets the user pick orders to invoice, and
 * sends the picked order ids and their summed amount to DrawATicketActivity. getTicketDataList
 * fetches pages of month groups and flattens them into resultList, where a row with a non-empty
 * month is a header and every other row is a selectable order. The row click listener and the
 * select-all checkbox listener both edit the shared count, total and ordersIds, and initData
 * resets them. isAllchecked is a one-shot flag that lets a row click untick select-all without
 * that checkbox's listener clearing every selection.
 */
package cn.beltabex.stopcarnavi.activity.electronticket;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.ParkTicketAdapter;
import cn.beltabex.stopcarnavi.bean.page.ElectronTicketAndMonthBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class ParkTicketActivity extends BaseActivity {


    @BindView(R.id.title_view_back)
    LinearLayout titleViewBack;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.tv_count_orders)
    TextView tvCountOrders;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    private Dialog dialog;
    private int countOfCheckedOrder = 0;//停车发票开具 已选择的订单数
    /**
     * Sum of cashMoney over the selected orders, shown divided by 100, so 1250 is displayed as
     * 12.5.
     */
    private long priceOfCheckedMoney = 0;
    /**
     * Ids of the selected orders; the next button checks it for emptiness and the confirm dialog
     * passes it on.
     */
    private ArrayList<String> ordersIds = new ArrayList<>();
    /**
     * Flat adapter data: for each month, one header row carrying only month, followed by that
     * month's orders.
     */
    private List<ElectronTicketAndMonthBean.DataEntity> resultList = new ArrayList<>();
    private ParkTicketAdapter adapter;
    /**
     * Raised when a row click drops a full selection, so the select-all listener skips the uncheck
     * that follows and other selections survive.
     */
    private boolean isAllchecked;
    /**
     * Page requested by getTicketDataList, starting at 1; rolled back when a later page fails or
     * comes back empty.
     */
    private int pageNum = 1;
    /**
     * Number of month header rows in resultList, so resultList.size() - monthCount is the number
     * of selectable orders.
     */
    private int monthCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_ticket);
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, ParkTicketActivity.class);
        return intent;
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
    }


    @Override
    public void initView() {
        super.initView();
        initTitle(true, "停车发票开具");
        initRefreshWithEmptyView(refresh, listView, emptyLayout, R.drawable.empty_default, "暂无数据");
        listView.setDividerHeight(20);
        adapter = new ParkTicketAdapter(this, resultList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //如果某项有月份显示
                if (!TextUtils.isEmpty(resultList.get(position).month)) {
                    return;
                } else {
                    // Order rows only: the row's ViewHolder is read from the view tag, its
                    // checkbox is toggled, and the new state is stored on the entity.
                    ParkTicketAdapter.ViewHolder holder = (ParkTicketAdapter.ViewHolder) view.getTag();
                    holder.cb_select.toggle();//切换CheckBox选中状态
                    resultList.get(position).checkBoxState = holder.cb_select.isChecked();
                    if (holder.cb_select.isChecked()) {
                        countOfCheckedOrder++;
                        priceOfCheckedMoney = priceOfCheckedMoney + resultList.get(position).cashMoney;
                        ordersIds.add(resultList.get(position)._id);
                        // Example: 2 months holding 5 orders make 7 rows, so the fifth pick ticks
                        // select-all, whose listener then recounts all orders from scratch.
                        if (countOfCheckedOrder == (resultList.size() - monthCount)) {
                            cbAll.setChecked(true);
                        }
                    } else {
                        // The flag is raised before cbAll is cleared below, so its listener
                        // returns early instead of running initData and dropping the remaining
                        // picks.
                        if (countOfCheckedOrder == (resultList.size() - monthCount)) {
                            isAllchecked = true;
                        }
                        countOfCheckedOrder--;
                        priceOfCheckedMoney = priceOfCheckedMoney - resultList.get(position).cashMoney;
                        ordersIds.remove(resultList.get(position)._id);
                        if (countOfCheckedOrder < (resultList.size() - monthCount)) {
                            cbAll.setChecked(false);
                        }
                    }
                    // Count and total labels are refreshed after every toggle.
                    tvCountOrders.setText("" + countOfCheckedOrder);
                    tvTotalMoney.setText("" + (priceOfCheckedMoney / 100d));
                }
            }
        });
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                System.out.println("---------------isChecked:" + isChecked);
                // Ticking rebuilds count, total and ids over every non-header row instead of
                // adding to them, so rows already picked are not counted twice.
                if (isChecked) {
                    countOfCheckedOrder = 0;
                    priceOfCheckedMoney = 0;
                    ordersIds.clear();
                    for (int i = 0; i < resultList.size(); i++) {
                        if (TextUtils.isEmpty(resultList.get(i).month)) {
                            resultList.get(i).checkBoxState = true;
                            countOfCheckedOrder++;
                            priceOfCheckedMoney = priceOfCheckedMoney + resultList.get(i).cashMoney;
                            ordersIds.add(resultList.get(i)._id);
                        }
                    }

                } else {
                    // An untick caused by a row click is ignored once; a direct untick by the user
                    // clears every selection.
                    if (isAllchecked) {
                        isAllchecked = false;
                        return;
                    }
                    initData();
                }
                //更新数据
                adapter.notifyDataSetChanged();
                tvCountOrders.setText("" + countOfCheckedOrder);
                tvTotalMoney.setText("" + (priceOfCheckedMoney / 100d));
            }
        });
    }

    /**
     * 初始化数据到最初
     */
    private void initData() {
        // Clears the counters, ids and each entity's checkBoxState, but leaves cbAll and the two
        // labels to the caller.
        countOfCheckedOrder = 0;//停车发票开具 已选择的订单数
        priceOfCheckedMoney = 0;
        ordersIds.clear();
        for (int i = 0; i < resultList.size(); i++) {
            resultList.get(i).checkBoxState = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1.
        pageNum = 1;
        getTicketDataList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Selections are dropped when the screen is hidden.
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // The dialog opens only when at least one order is picked.
                if (ordersIds.size() == 0) {
                    showToast("请选择要开发票的订单");
                } else {
                    showDoubleCheckDialog();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh drops the selection and reloads page 1.
        pageNum = 1;
        initData();
        getTicketDataList();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Load-more asks for the next page; the response callback rolls pageNum back if nothing
        // arrives.
        pageNum++;
        getTicketDataList();
    }

    /**
     * 第二次确认提示框
     */
    private void showDoubleCheckDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_changzu_msg, null);
        TextView tv_dialog_title = ((TextView) view.findViewById(R.id.tv_dialog_title));
        Button leftBtn = (Button) view.findViewById(R.id.dialog_changzu_leftBtn);
        Button rightBtn = (Button) view.findViewById(R.id.dialog_changzu_rightBtn);
        leftBtn.setText("确定");
        rightBtn.setText("取消");
        tv_dialog_title.setText("        停车发票一旦开具不允许申请退款,是否开票?");
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming opens the invoice form with the source screen name, the total as a
                // display string and the picked order ids.
                Intent intent = new Intent(context, DrawATicketActivity.class);
                intent.putExtra("from", "ParkTicketActivity");
                intent.putExtra("cashMoney", "" + (priceOfCheckedMoney / 100d));
                intent.putStringArrayListExtra("orders", ordersIds);
                startActivity(intent);
                closeDialog();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        // Not cancelable, so only the two buttons close it.
        dialog = new Dialog(context, R.style.Translucent_NoTitle);
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    private void closeDialog() {
        // dialog stays null until the dialog is first shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void getTicketDataList() {
        // Requests one page of up to 10 month groups using the stored token, with isAll sent
        // empty.
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("pageNum",String.valueOf(pageNum));
        params.put("pageSize","10");
        params.put("isAll","");
        OkHttpClientManager.getAsyn(params, "modules/billOpen/app/QueryBillOrder", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Every outcome stops the spinner and both refresh and load indicators first.
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                refresh.setLoading(false);
                showToast("网络请求失败");
                // A failed later page is rolled back so the next load-more retries it.
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onResponse(String result, String message, String response) {
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                refresh.setLoading(false);

                if ("SUCCESS".equals(result)) {
                    List<ElectronTicketAndMonthBean> jsonResultList = GsonUtil.jsonToClassList(response, new TypeToken<List<ElectronTicketAndMonthBean>>() {
                    });
                    if (pageNum == 1) {
                        // Page 1 replaces the list; later pages append.
                        resultList.clear();
                    }
                    if (jsonResultList != null && jsonResultList.size() != 0) {
                        if (pageNum == 1) {
                            // Page 1 sets the header count; later pages add to it.
                            monthCount = jsonResultList.size();
                        } else if (pageNum > 1) {
                            monthCount += jsonResultList.size();
                            cbAll.setChecked(false);
                        }
                        // 每个月份先加一行月份标题，再加该月的订单
                        for (ElectronTicketAndMonthBean item : jsonResultList) {
                            ElectronTicketAndMonthBean.DataEntity monthItem = new ElectronTicketAndMonthBean.DataEntity();
                            monthItem.month = item.month;
                            resultList.add(monthItem);
                            for (ElectronTicketAndMonthBean.DataEntity ticketOrder : item.data) {
                                resultList.add(ticketOrder);
                            }
                        }
                        // After any non-empty page, every selection, including picks from earlier
                        // pages, is cleared and the totals show zero.
                        tvCountOrders.setText("0");
                        tvTotalMoney.setText("0.0");
                        initData();
                        cbAll.setChecked(false);
                    }

                    // An empty later page means the end was reached, so pageNum steps back.
                    if ((jsonResultList == null || jsonResultList.isEmpty()) && pageNum != 1) {
                        showToast("没有更多了");
                        pageNum--;
                    }
                } else {
                    showToast(message);
                    if (pageNum > 1) {
                        pageNum--;
                    }
                }
                // The empty view shows whenever no rows remain, such as a first page with no data.
                emptyLayout.setVisibility(resultList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

}
