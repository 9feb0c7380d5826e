/*
 * Shows the approval status of one parking-card application. onCreate inflates the layout, binds
 * the views, reads an optional "_id" extra, and then fetches the application from the server
 * asynchronously. The request is keyed by that id when one is present, and otherwise by the stored
 * user token. On success, the card code fills a text view and the approval-process entries feed
 * the list adapter. A loading animation runs from the start of the request until either callback
 * returns.
 */
package cn.beltabex.stopcarnavi.activity.berthcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.CarStautsAdapter;
import cn.beltabex.stopcarnavi.bean.ParkingCardApplyBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.squareup.okhttp.Request;

public class BerthCardApplyStatusActivity extends BaseActivity {

    @BindView(R.id.ll_apply_stauts_list)
    LinearLayout llApplyStautsList;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.lv_card_stauts)
    ListView lvCardStauts;

    /**
     * Application id taken from the "_id" extra; it is null when the screen was opened with the
     * one-argument newIntent.
     */
    private String id;
    /**
     * Adapter over the approval-process entries; a new one is built on each successful response.
     */
    private CarStautsAdapter carStautsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_berth_card_apply_stauts);
        ButterKnife.bind(this);
        // initArgs must run before the request, because the request reads id to choose its key;
        // binding must come first because the callback writes to bound views.
        initArgs();
        initView();
        getBerthCardApplyStatusInfo();

    }

    /**
     * Carries no id, so the screen falls back to looking up the application by the user's token.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, BerthCardApplyStatusActivity.class);
        return intent;
    }

    public static Intent newIntent(Context context, String _id) {
        Intent intent = new Intent(context, BerthCardApplyStatusActivity.class);
        // The "_id" key must match the key read in initArgs, or the id is lost and the token
        // lookup is used instead.
        intent.putExtra("_id", _id);
        return intent;
    }


    @Override
    public void initArgs() {
        super.initArgs();
        id = getIntent().getStringExtra("_id");
    }

    @Override
    public void initView() {
        super.initView();

    }

    @OnClick({R.id.title_view_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    private void getBerthCardApplyStatusInfo() {
        startAnimation();
        RequestParams paramsNet = new RequestParams();
        // TextUtils.isEmpty treats null and "" alike, so both send the token; exactly one of token
        // or id is sent.
        if (TextUtils.isEmpty(id)) {
            paramsNet.put("token", spUtil.getToken());
        } else {
            paramsNet.put("id", id);
        }


        OkHttpClientManager.getAsyn(paramsNet, "modules/parkingCard/apply/GetParkingCardApplyForApp", new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        stopAnimation();
                        showToast("网络请求失败");
                    }

                    @Override
                    public void onResponse(String result, String message, String content) {
                        stopAnimation();
                        // If parsing yields null or success is false, the card number and list
                        // keep their previous contents.
                        ParkingCardApplyBean parkingCardApplyBean = GsonUtil.jsonToClass(content, ParkingCardApplyBean.class);
                        // The null check covers a response body that does not parse into the bean.
                        if (parkingCardApplyBean != null && parkingCardApplyBean.success) {
                            tvCardNumber.setText(parkingCardApplyBean.data.cardCode);
                            carStautsAdapter = new CarStautsAdapter(BerthCardApplyStatusActivity.this, parkingCardApplyBean.data.approvalProcess);
                            lvCardStauts.setAdapter(carStautsAdapter);
                        }
                    }
                }
        );
    }
}
