/*
 * Lists the user's stay rent cards so that one can be chosen, priced and returned to the caller
 * for a long-term rent permit application. Loading resets every card to unselected, with the start
 * time from DateUtil.getEffectiveStartTime and an empty end time. Tapping a card selects only that
 * card. Picking an end date sends the card, lot and period to the server for a check, and on
 * success stores the end date and a total amount on that card. Commit returns the chosen card only
 * once it has an end date, and pull-to-refresh reloads the list and clears all choices.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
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
import cn.beltabex.stopcarnavi.adapter.LeaseStayAdapter;
import cn.beltabex.stopcarnavi.bean.LeaseStayBean;
import cn.beltabex.stopcarnavi.bean.page.PageLeaseStayBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.DialogUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 长租证 （车位驻留卡申请长租证）
 */
public class LeaseStayActivity extends BaseActivity {

    @BindView(R.id.act_lease_stay_commitTv)
    TextView commitTv;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    private Dialog dialog;
    /**
     * Taken from the launching intent and sent with each check request. It is null if the caller
     * did not pass it.
     */
    private String parkingId;
    private LeaseStayAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<LeaseStayBean> beanList = new ArrayList<>();


    public static Intent newIntent(Context context, String parkingId) {
        Intent intent = new Intent(context, LeaseStayActivity.class);
        intent.putExtra("parkingId", parkingId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_stay);
        ButterKnife.bind(this);
        initArgs();
        initView();
        // Loads immediately, so the views and adapter must already exist, because the callbacks
        // touch refresh, emptyLayout and adapter.
        getData();

    }

    @Override
    public void initArgs() {
        super.initArgs();
        parkingId = getIntent().getStringExtra("parkingId");
        adapter = new LeaseStayAdapter(this, beanList, R.layout.item_lease_stay);
        adapter.setOnItemClickListener(new LeaseStayAdapter.IOnItemClickListener() {
            @Override
            public void OnItemClick(LeaseStayBean bean) {
                // Selection is exclusive: with cards A, B and C, tapping B sets A and C to false
                // and B to true. Matching is by rentCardId, so two entries sharing an id would
                // both be marked.
                for (LeaseStayBean b : beanList) {

                    b.setChoose(bean.getRentCardId().equals(b.getRentCardId()));
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnChooseDateClick(final LeaseStayBean bean) {

                // The choices come from DateUtil.getEffectiveEndTime. Only the chosen text is
                // used; the index is ignored.
                DialogUtil.singleChoolseItemDialg(LeaseStayActivity.this, -1, "请选择结束时间", DateUtil.getEffectiveEndTime(), new DialogUtil.SingleChooseItemsDialogListener() {
                    @Override
                    public void selectItem(int which, String content) {

                        // The end time is not stored yet. It is applied only if the server check
                        // succeeds, so a rejected date leaves the card's previous end time in
                        // place.
                        checkMonthlyCard(bean, content);


                    }
                });

            }
        });

    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "申请长租证");
        commitTv.setOnClickListener(this);
        initRefreshWithEmptyView(refresh, listView, emptyLayout);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);

    }

    private void getData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());

        OkHttpClientManager.getAsyn(params, "services/web/stayRentCardResource/getStayRentCardList", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                // A failed request leaves the list with its previous contents, so the empty view
                // reflects whatever was loaded before.
                emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponse(String result, String message, String data) {
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                if ("SUCCESS".equals(result)) {


                    // Refreshing replaces all rows, which drops any selection and end dates chosen
                    // earlier.
                    PageLeaseStayBean pageLeaseStayBean = GsonUtil.jsonToClass(data, PageLeaseStayBean.class);

                    beanList.clear();
                    if (pageLeaseStayBean != null && pageLeaseStayBean.getDataList() != null) {

                        beanList.addAll(pageLeaseStayBean.getDataList());
                    }

                    for (LeaseStayBean bean : beanList) {
                        bean.setChoose(false);
                        bean.setEffectiveStartTime(DateUtil.getEffectiveStartTime());
                        // Commit checks for this empty end time to demand a date, so every
                        // reloaded card needs a new date before it can be submitted.
                        bean.setEffectiveEndTime("");
                    }

                    adapter.notifyDataSetChanged();

                    emptyLayout.setVisibility(beanList.isEmpty()?View.VISIBLE:View.GONE);
                } else {
                    showToast(message);
                }
            }
        });
    }


    private void checkMonthlyCard(final LeaseStayBean bean, final String endTime) {

        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("stayRentCardId", bean.getRentCardId());
        params.put("parkingId", parkingId);
        // The start time sent is the one set during loading, paired with the end time picked in
        // the dialog.
        params.put("effectiveStaTime", bean.getEffectiveStartTime());
        params.put("effectiveEndTime", endTime);

        OkHttpClientManager.getAsyn(params, "services/web/appMonthlyCardResource/checkHaveMonthlyCardEveryMonthForUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                showToast("网络请求失败");
                stopAnimation();
            }

            @Override
            public void onResponse(String result, String message, String data) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    // On success this card is selected exclusively and priced, so choosing a date
                    // also makes the card the selected one.
                    for (LeaseStayBean b : beanList) {

                        b.setChoose(bean.getRentCardId().equals(b.getRentCardId()));
                        if (bean.getRentCardId().equals(b.getRentCardId())) {

                            b.setEffectiveEndTime(endTime);
                            // Example: an amount of "120" and a month difference of 3 from
                            // DateUtil give 360, which StringUtil.doubleFormat turns into the
                            // stored total. The amount must be integer text for Integer.valueOf to
                            // parse it.
                            int money = Integer.valueOf(b.getAmount()) * DateUtil.getMonthDiff(b.getEffectiveStartTime(), endTime);
                            b.setTotalAmount(StringUtil.doubleFormat(money));
                        }
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    // A rejection shows the server message in a blocking dialog rather than a
                    // toast.
                    showErrorDialog(message);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.act_lease_stay_commitTv:
                commit();
                break;
            case R.id.title_view_back:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * The loop stops at the first chosen card, whether or not that card has an end date.
     */
    private void commit() {
        boolean isChoose = false;
        for (LeaseStayBean bean : beanList) {
            if (bean.isChoose()) {
                isChoose = true;
                if (TextUtils.isEmpty(bean.getEffectiveEndTime())) {
                    showToast("请选择结束日期");
                } else {

                    Intent result = new Intent();

                    // The whole bean goes back under the key leaseStayBean, so the caller also
                    // receives its end time and total amount.
                    result.putExtra("leaseStayBean", bean);
                    setResult(Activity.RESULT_OK, result);

                    finish();
                }
                break;
            }
        }

        // Reached when no card is chosen, including when the list is empty.
        if (!isChoose) {
            showToast("请选择长租证");
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        getData();
    }


    /**
     * The back key cannot cancel this dialog, and its single button is the only way to close it.
     * The top icon and second button of the shared layout are hidden.
     */
    private void showErrorDialog(String message) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_pay_result, null);
        ImageView topIv = (ImageView) view.findViewById(R.id.dialog_pay_result_topIv);
        ImageView bgIv = (ImageView) view.findViewById(R.id.dialog_pay_result_bg);
        TextView contentTv = (TextView) view.findViewById(R.id.dialog_pay_result_contentTv);
        Button topBtn = (Button) view.findViewById(R.id.dialog_pay_result_topBtn);
        TextView bottomBtn = (TextView) view.findViewById(R.id.dialog_pay_result_bottomBtn);
        topIv.setVisibility(View.GONE);
        bgIv.setImageResource(R.drawable.dialog_pay_bg1);
        contentTv.setText(message);
        contentTv.setGravity(Gravity.CENTER_HORIZONTAL);
        topBtn.setText("确定");
        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                closeDialog();

            }
        });
        bottomBtn.setVisibility(View.GONE);
        // Each call creates a new dialog and overwrites the field, so closeDialog only reaches the
        // latest one.
        dialog = new Dialog(this, R.style.Translucent_NoTitle);
        dialog.setCancelable(false);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();


    }

    /**
     * The guard covers both no dialog having been shown yet and a dialog that is already
     * dismissed.
     */
    private void closeDialog() {

        if (dialog != null && dialog.isShowing()) {

            dialog.dismiss();
        }

    }


}
