/*
 * Shows the user's parking card balance and card list, and routes to the apply form, the
 * application status screen and the history screen. onCreate binds views and then calls
 * getparkingCardInfo. Its response stores parkingCardInfoBean, which the apply button reads later
 * to choose between the status screen and the apply form. The same fetch runs again on
 * pull-to-refresh and when the apply form returns RESULT_OK for request code 100.
 */
package cn.beltabex.stopcarnavi.activity.berthcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.BerthCardAdapter1;
import cn.beltabex.stopcarnavi.bean.ParkingCardInfoBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class BerthCardActivity extends BaseActivity{
    @BindView(R.id.title_view_back)
    LinearLayout titleViewBack;
    @BindView(R.id.ll_berth_card_common_question)
    LinearLayout llBerthCardCommonQuestion;
    @BindView(R.id.tv_berth_card_balance)
    TextView tvBerthCardBalance;
    @BindView(R.id.lv_berth_card_list_view)
    ListView listView;
    @BindView(R.id.btn_berth_card_apply)
    Button btnBerthCardApply;
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.tv_history_record)
    TextView tvHistoryRecord;
    /**
     * Holds the last parsed info response; it stays null until one arrives or when parsing yields
     * null, and while null the apply button does nothing.
     */
    private ParkingCardInfoBean parkingCardInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_berth_card);
        // Binding must come before initView and the fetch, because both use the bound views.
        ButterKnife.bind(this);
        initArgs();
        initView();
        getparkingCardInfo();
    }

    @Override
    public void initArgs() {
        super.initArgs();

    }

    @Override
    public void initView() {
        super.initView();
        listView.setDividerHeight(1);
        //为SwipeRefreshLayout布局里面的颜色
        emptyLayout.setColorSchemeResources(R.color.colorPrimary);
        // The activity itself is the refresh listener, inherited through BaseActivity, and
        // onRefresh below reloads the card info.
        emptyLayout.setOnRefreshListener(this);


        List<String> list = new ArrayList<>();
       for (int i=0;i<20;i++){
           list.add("haha"+i);
       }
        System.out.println("-------------:"+list.size());
    }

    @OnClick({R.id.title_view_back, R.id.ll_berth_card_common_question, R.id.btn_berth_card_apply,R.id.tv_history_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.ll_berth_card_common_question:
                // 常见问题
                Intent intent = new Intent(this, BerthCardApplyActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_berth_card_apply:
                // 卡券申请
                if (parkingCardInfoBean != null){
                    if (parkingCardInfoBean.data.applying){
                        btnBerthCardApply.setText("申请中");
                        startActivity(BerthCardApplyStatusActivity.newIntent(this));
                    }else {
                        btnBerthCardApply.setText("转入申请");
                        Intent intent3 = new Intent(this, BerthCardApplyActivity.class);
                        // Request code 100 is matched in onActivityResult, so a successful
                        // application makes this screen reload its card info.
                        startActivityForResult(intent3, 100);
                    }
                }
                break;
            case R.id.tv_history_record:
                // 历史记录
                startActivity(BerthCardHistoryRecordActivity.newIntent(this));
                break;
        }
    }

    /**
     * 获取泊车卡信息
     */
    private void getparkingCardInfo() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/parkingCard/parkingCard/GetParkingCardInfo", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                // Both callbacks stop the loading animation and the refresh spinner, so neither is
                // left running after a failure.
                emptyLayout.setRefreshing(false);
                showToast("网络请求失败");
            }
            @Override
            public void onResponse(String result, String msg, String json) {
                stopAnimation();
                emptyLayout.setRefreshing(false);
                parkingCardInfoBean = GsonUtil.jsonToClass(json, ParkingCardInfoBean.class);
                // An unparsable body or a false success flag leaves the balance, button text and
                // list as they were, although the field has already been overwritten above.
                if (parkingCardInfoBean == null || !parkingCardInfoBean.success) {
                    return;
                }
                // The balance is divided by 100.0 before formatting; for example, a sumBalance of
                // 1250 is passed to doubleFormat as 12.5.
                tvBerthCardBalance.setText(StringUtil.doubleFormat(parkingCardInfoBean.data.sumBalance / 100.0));
                if (parkingCardInfoBean.data.applying){
                    btnBerthCardApply.setText("申请中");
                }else {
                    btnBerthCardApply.setText("转入申请");
                }
                // A new adapter is built from the whole data object on each successful response,
                // replacing whatever the list showed before.
                BerthCardAdapter1 berthCardAdapter = new BerthCardAdapter1(BerthCardActivity.this, parkingCardInfoBean.data);
                listView.setAdapter(berthCardAdapter);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK together with request code 100 triggers a reload; a cancelled application
        // leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    getparkingCardInfo();
                    break;
            }
        }
    }


    @Override
    public void onRefresh() {
        // The spinner started by the pull gesture is cleared in either callback of the refetch
        // through setRefreshing(false).
        super.onRefresh();
        getparkingCardInfo();
    }
}
