package cn.beltabex.stopcarnavi.activity.berthcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.BerthCardHistoryRecordAdapter;
import cn.beltabex.stopcarnavi.bean.HistoryRecord;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.squareup.okhttp.Request;

public class BerthCardHistoryRecordActivity extends BaseActivity {

    @BindView(R.id.title_view_back)
    LinearLayout titleViewBack;
    @BindView(R.id.lv_berth_card_list_view)
    ListView listView;
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;

    /**
     * Most recently parsed response; the click listener maps list positions to entries in its data
     * list.
     */
    private HistoryRecord historyRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_berth_card_history_record);
        ButterKnife.bind(this);
        initArgs();
        initView();
        getparkingCardHIstoryRecordInfo();

    }

    @Override
    public void initArgs() {
        super.initArgs();
    }

    @Override
    public void initView() {
        super.initView();
        // The divider height is given in pixels, so a value of 1 draws a one-pixel line.
        listView.setDividerHeight(1);
        emptyLayout.setColorSchemeResources(R.color.colorPrimary);
        // The activity itself is the refresh listener; its onRefresh override reloads the history.
        emptyLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes historyRecord.data directly, because the adapter is built
                // from that same list.
                if (historyRecord != null && historyRecord.data.size() > 0) {
                    HistoryRecord.DataEntity bean = historyRecord.data.get(position);
                    // Passing the _id makes the status screen query by id instead of by token.
                    startActivity(BerthCardApplyStatusActivity.newIntent(BerthCardHistoryRecordActivity.this, bean._id));
                }
            }
        });

    }


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, BerthCardHistoryRecordActivity.class);
        return intent;
    }

    /**
     * Only the back button has a case in this switch; it closes the screen.
     */
    @OnClick({R.id.title_view_back, R.id.ll_apply_apply_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_view_back:
                finish();
                break;
        }
    }


    /**
     * 获取申请历史记录
     */
    public void getparkingCardHIstoryRecordInfo() {
        startAnimation();
        RequestParams paramsNet = new RequestParams();
        paramsNet.put("token", spUtil.getToken());

        OkHttpClientManager.getAsyn(paramsNet, "modules/parkingCard/apply/GetParkingCardApplyByPage", new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        stopAnimation();
                        // The spinner is stopped in both callbacks, so a failed pull-to-refresh
                        // does not leave it running.
                        emptyLayout.setRefreshing(false);
                        showToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String result, String message, String content) {
                        stopAnimation();
                        emptyLayout.setRefreshing(false);
                        // The result is stored before the success check, so the click listener
                        // always sees the latest parse.
                        historyRecord = GsonUtil.jsonToClass(content, HistoryRecord.class);
                        if (historyRecord != null && historyRecord.success) {
                            // Each successful load builds a fresh adapter that replaces the old
                            // one; rows use the item_berth_card_history_record layout.
                            BerthCardHistoryRecordAdapter berthCardHistoryRecordAdapter = new BerthCardHistoryRecordAdapter(BerthCardHistoryRecordActivity.this, historyRecord.data, R.layout.item_berth_card_history_record);
                            listView.setAdapter(berthCardHistoryRecordAdapter);
                        }
                    }
                }
        );


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 100 with RESULT_OK triggers a reload; cancelled results and other
            // codes leave the list unchanged.
            if (requestCode == 100) {
                getparkingCardHIstoryRecordInfo();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Calls the base refresh handling first, then reloads the list.
        super.onRefresh();
        getparkingCardHIstoryRecordInfo();
    }
}
