/*
 * Loads long-rent orders page by page from the server and flattens them into one list in which
 * each month's header row is followed by that month's orders. Billable rows can be ticked one at a
 * time or all at once. A running count, a total in cents (shown divided by 100) and a list of
 * order ids are kept and handed to DrawATicketActivity. The row handler and the select-all handler
 * both update these counters, and the isAllchecked flag keeps them from undoing each other. Each
 * successful fetch that returns data rebuilds the billable list and clears the selection.
 */
package cn.beltabex.stopcarnavi.activity.electronticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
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
import cn.beltabex.stopcarnavi.adapter.LongRentedTicketAdapter;
import cn.beltabex.stopcarnavi.bean.page.LongRentTicketWithMonthBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 长租发票开具页面
 */
public class LongRentedTicketActivity extends BaseActivity {
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_count_orders)
    TextView tvCountOrders;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.title_view_back)
    LinearLayout titleViewBack;


    private int countOfCheckedOrder = 0;//已经勾选的订单数
    /**
     * Held in cents: every display and the extra sent onward divide it by 100.
     */
    private long priceOfCheckedMoney = 0;//已勾选订单可开发票的金额
    private LongRentedTicketAdapter adapter;

    /**
     * Ids of ticked orders in click order; sent to the next screen as the "orders" extra.
     */
    private ArrayList<String> ordersIds = new ArrayList<>();

    /**
     * Mixes header entries, which carry only a month, with real order entries; the adapter reads
     * this same list.
     */
    private List<LongRentTicketWithMonthBean.DataEntity> resultList = new ArrayList<>();
    /**
     * Billable entries only; the row handler compares the ticked count with its size to keep the
     * select-all box in step.
     */
    private List<LongRentTicketWithMonthBean.DataEntity> resultEnableCheckList = new ArrayList<>();
    /**
     * Next page to request; moved back one on a failed or empty later page so the next load asks
     * for the same page again.
     */
    private int pageNum = 1;
    private int monthCount;
    /**
     * Set just before un-ticking a row clears the select-all box, so that box's listener skips the
     * full reset once.
     */
    private boolean isAllchecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_rented_ticket);
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LongRentedTicketActivity.class);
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
        initTitle(true, "长租发票开具");
        initRefreshWithEmptyView(refresh, listView, emptyLayout, R.drawable.empty_default, "暂无数据");
        listView.setDividerHeight(20);
        // The adapter shares resultList, so changes to the entries show up after
        // notifyDataSetChanged.
        adapter = new LongRentedTicketAdapter(this, resultList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //月份标题行不可选
                if (!TextUtils.isEmpty(resultList.get(position).month)){
                    return;
                }
                LongRentTicketWithMonthBean.DataEntity longRentTicketBean = resultList.get(position);
                if (!longRentTicketBean.couldBill) {//true是可开发票
                    // Non-billable orders carry the server's reason, which is shown instead of
                    // toggling.
                    showToast(longRentTicketBean.resson);
                    return;
                }

                // Toggles the row's checkbox through the adapter's holder and copies the state
                // into the entry, so a recycled row is redrawn correctly.
                LongRentedTicketAdapter.ViewHolder holder = (LongRentedTicketAdapter.ViewHolder) view.getTag();
                holder.cb_select.toggle();
                resultList.get(position).checkBoxState = holder.cb_select.isChecked();
                if (holder.cb_select.isChecked()) {
                    countOfCheckedOrder++;
                    // Billable amount is money minus refunded, e.g. money 1500 and refunded 300
                    // add 1200 cents, shown as 12.0.
                    priceOfCheckedMoney += resultList.get(position).money - resultList.get(position).refunded;
                    ordersIds.add(resultList.get(position)._id);
                    // Ticking the last billable row checks the select-all box; its listener then
                    // recounts from zero and reaches the same totals.
                    if (countOfCheckedOrder == resultEnableCheckList.size()){
                        cbAll.setChecked(true);
                    }
                } else {
                    // Checked before the decrement: if every billable row was ticked, the
                    // select-all box is about to be unchecked, and the flag stops its listener
                    // from clearing the remaining ticks.
                    if (countOfCheckedOrder == resultEnableCheckList.size()) {
                        isAllchecked = true;
                    }
                    countOfCheckedOrder--;
                    priceOfCheckedMoney -= resultList.get(position).money - resultList.get(position).refunded;
                    // Removes the first matching id.
                    ordersIds.remove(resultList.get(position)._id);
                    if (countOfCheckedOrder < resultEnableCheckList.size()) {
                        cbAll.setChecked(false);
                    }
                }
                tvCountOrders.setText("" + countOfCheckedOrder);
                tvTotalMoney.setText("" + (double) priceOfCheckedMoney / 100);
            }
        });

        //初始化全选按钮
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Recounts from zero so that rows already ticked are not counted twice.
                    countOfCheckedOrder = 0;
                    priceOfCheckedMoney = 0;
                    ordersIds.clear();
                    for (int i = 0; i < resultList.size(); i++) {
                        if (resultList.get(i).couldBill) {
                            resultList.get(i).checkBoxState = true;
                            countOfCheckedOrder++;
                            priceOfCheckedMoney += resultList.get(i).money - resultList.get(i).refunded;
                            ordersIds.add(resultList.get(i)._id);
                        }
                    }
                } else {
                    // 取消单项导致的全选取消，不清空已选项
                    if (isAllchecked) {
                        isAllchecked = false;
                        return;
                    }

                    // Unchecking the box directly drops every tick and resets the totals.
                    initData();
                }
                adapter.notifyDataSetChanged();
                tvCountOrders.setText(String.valueOf(countOfCheckedOrder));
                tvTotalMoney.setText(String.valueOf(((double) priceOfCheckedMoney / 100)));
            }
        });

    }

    /**
     * Clears the counters, ids and per-entry ticks but not the labels; callers update the text
     * themselves.
     */
    private void initData() {
        countOfCheckedOrder = 0;
        priceOfCheckedMoney = 0;
        ordersIds.clear();
        for (int i = 0; i < resultList.size(); i++) {
            resultList.get(i).checkBoxState = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen drops the selection. onResume then reloads from page 1.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Always restarts from the first page, replacing whatever pages were loaded before.
        pageNum = 1;
        getTicketDataList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    @OnClick(R.id.bt_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // Nothing ticked means there is nothing to bill, so the user stays on this screen.
                if (ordersIds.size() == 0) {
                    showToast("请选择要开发票的订单");
                } else {
                    Intent intent = new Intent(context, DrawATicketActivity.class);
                    intent.putExtra("from", "LongRentedTicketActivity");
                    intent.putExtra("cashMoney", "" + (double) priceOfCheckedMoney / 100);//分转换为元
                    // The ArrayList goes in as a Serializable extra.
                    intent.putExtra("orders", ordersIds);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        pageNum = 1;
        // Selection and the billable list are cleared before the reload rebuilds them.
        initData();
        resultEnableCheckList.clear();
        getTicketDataList();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Asks for the following page; the response handler appends it or steps pageNum back.
        pageNum++;
        getTicketDataList();
    }

    /**
     * 获取开发票的长租订单的列表
     */
    private void getTicketDataList() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("page", String.valueOf(pageNum));
        // 每页显示的数量
        params.put("limit", "10");
        params.put("isAll", "");
        OkHttpClientManager.getAsyn(params, "modules/billOpen/app/FindInvoiceLongRentApply", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                // Every refresh and load indicator is stopped, whichever one started the request.
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                refresh.setLoading(false);
                showToast("网络请求失败");
                // Undoes the increment from onLoad so a retry fetches the same page.
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onResponse(String status, String msg, String result) {
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                refresh.setLoading(false);
                if ("SUCCESS".equals(status)) {
                    List<LongRentTicketWithMonthBean> longRentTicketWithMonthBeanListList = GsonUtil.jsonToClassList(result,
                            new TypeToken<List<LongRentTicketWithMonthBean>>() {
                            });
                    // Page 1 replaces the list; later pages are appended below it.
                    if (pageNum == 1) {
                        resultList.clear();
                    }
                    if (pageNum == 1) {
                        monthCount = longRentTicketWithMonthBeanListList.size();
                    } else if (pageNum > 1) {
                        monthCount += longRentTicketWithMonthBeanListList.size();
                        // New unticked rows arrive, so select-all can no longer hold; if the box
                        // was checked, its listener runs the full reset.
                        cbAll.setChecked(false);
                    }

                    if (longRentTicketWithMonthBeanListList != null && longRentTicketWithMonthBeanListList.size() != 0) {
                        for (LongRentTicketWithMonthBean b : longRentTicketWithMonthBeanListList) {
                            // A synthetic header entry with only month set, which the click
                            // handler refuses to select.
                            LongRentTicketWithMonthBean.DataEntity dataEntity = new LongRentTicketWithMonthBean.DataEntity();
                            dataEntity.month = b.month;
                            resultList.add(dataEntity);
                            for (LongRentTicketWithMonthBean.DataEntity data : b.data) {
                                resultList.add(data);
                            }
                        }

                        //取出待选择的list
                        resultEnableCheckList.clear();
                        for (LongRentTicketWithMonthBean.DataEntity data : resultList) {
                            if(data.couldBill){
                                resultEnableCheckList.add(data);
                            }
                        }

                        // Any fetch that returns data clears the selection, so ticks made before
                        // loading more do not carry over.
                        initData();
                        tvCountOrders.setText("0");
                        tvTotalMoney.setText("0.0");
                        cbAll.setChecked(false);
                    }

                    // An empty later page means the end was reached; pageNum steps back so pulling
                    // again retries that page.
                    if (longRentTicketWithMonthBeanListList.isEmpty() && pageNum != 1) {
                        showToast("没有更多了");
                        pageNum -= 1;
                    }
                } else {
                    showToast(msg);
                    if (pageNum > 1) {
                        pageNum--;
                    }
                }

                // The empty view shows whenever no rows are left, including after a failed first
                // load.
                emptyLayout.setVisibility(resultList.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
