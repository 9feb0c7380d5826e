/*
 * Loads one dedicated berth by the id carried in the intent. It shows the berth as a coloured
 * status label, a stack of label/value rows, an image, and either an audit remark or a contract
 * section. onCreate reads the id, sets up listeners and calls getData. getData sends the id with
 * the stored token, and on a SUCCESS result parses the content into detailBean and calls
 * refreshView, which rebuilds the rows from scratch. Pull-to-refresh repeats getData, and the
 * image click reads detailBean once it has loaded.
 */
package cn.beltabex.stopcarnavi.activity.dedicatedberth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.activity.PictureActivity;
import cn.beltabex.stopcarnavi.bean.DedicatedBerthDetailBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.St;

import com.squareup.okhttp.Request;

/**
 * 专用泊位详细界面
 */
public class DedicatedBerthDetailActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.act_dedicated_berth_detail_refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.act_dedicated_berth_detail_statusTv)
    TextView statusTv;
    @BindView(R.id.act_dedicated_berth_detail_container)
    LinearLayout container;
    @BindView(R.id.act_dedicated_berth_detail_imageView)
    ImageView imageView;
    @BindView(R.id.act_dedicated_berth_detail_contractLayout)
    LinearLayout contractLayout;
    @BindView(R.id.act_dedicated_berth_detail_copyTv)
    TextView copyTv;
    @BindView(R.id.act_dedicated_berth_detail_processTv)
    TextView processTv;
    @BindView(R.id.act_dedicated_berth_detail_remarkLayout)
    LinearLayout remarkLayout;
    @BindView(R.id.act_dedicated_berth_detail_remarkTv)
    TextView remarkTv;

    /**
     * Read once in initArgs; it stays null if the intent has no "specialBerthId" extra.
     */
    private String specialBerthId;
    /**
     * Set to this in initArgs and used for resources, layout inflation and new intents.
     */
    private Context context;
    /**
     * Null until the first successful response, and replaced on each later success.
     */
    private DedicatedBerthDetailBean detailBean;

    public static Intent newIntent(Context context, String specialBerthId) {
        Intent intent = new Intent(context, DedicatedBerthDetailActivity.class);
        intent.putExtra("specialBerthId", specialBerthId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dedicated_berth_detail);
        ButterKnife.bind(this);
        initArgs();
        initView();
        // Called after initView, so the refresh layout and listeners exist before any response
        // arrives.
        getData();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
        specialBerthId = getIntent().getStringExtra("specialBerthId");
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "专用泊位详情");
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Passing this routes a swipe-down to the onRefresh override below.
        refreshLayout.setOnRefreshListener(this);
        imageView.setOnClickListener(this);
        copyTv.setOnClickListener(this);
        processTv.setOnClickListener(this);
    }

    private void getData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("specialBerthId", specialBerthId);
        // Both callbacks stop the loading animation and the swipe spinner, so neither stays on
        // after a network error or a failed result.
        OkHttpClientManager.getAsyn(params, "services/web/member/app/specialBerth/getSpecialBerthDetail", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                refreshLayout.setRefreshing(false);
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                refreshLayout.setRefreshing(false);
                // Any result other than SUCCESS only shows the server message; detailBean and the
                // rows on screen keep their previous content.
                if ("SUCCESS".equals(result)) {
                    detailBean = GsonUtil.jsonToClass(content, DedicatedBerthDetailBean.class);
                    refreshView();
                } else {
                    showToast(message);
                }
            }

        });

    }

    private void refreshView() {
        // Nothing is drawn until a response has been parsed into detailBean.
        if (detailBean != null) {
            DedicatedBerthDetailBean.SpecialBerthBean specialBerthBean = detailBean.getSpecialBerth();
            // For a status outside these four, statusTv keeps whatever text and colour it had
            // before.
            if ("AUDIT_THROUGH".equals(specialBerthBean.getSpecialBerthStatus())) {
                statusTv.setText("生效中");
                statusTv.setTextColor(context.getResources().getColor(R.color.green));
            } else if ("WAIT_AUDIT".equals(specialBerthBean.getSpecialBerthStatus())) {
                statusTv.setText("待审批");
                statusTv.setTextColor(context.getResources().getColor(R.color.orange));
            } else if ("WAIT_PAY".equals(specialBerthBean.getSpecialBerthStatus())) {
                statusTv.setText("待付款");
                statusTv.setTextColor(context.getResources().getColor(R.color.red));
            } else if ("AUDIT_FAILURE".equals(specialBerthBean.getSpecialBerthStatus())) {
                statusTv.setText("未通过");
                statusTv.setTextColor(context.getResources().getColor(R.color.black_33));
            }

            // Existing rows are removed first, so a refresh replaces them instead of appending a
            // duplicate set.
            container.removeAllViews();
            container.addView(getItemView("申请单位", specialBerthBean.getDepartName()));
            container.addView(getItemView("证件代码", specialBerthBean.getCardNo()));
            container.addView(getItemView("法人姓名", specialBerthBean.getLegalPersonName()));
            container.addView(getItemView("法人电话", specialBerthBean.getLegalPersonTel()));
            container.addView(getItemView("联系人姓名", specialBerthBean.getLinkManName()));
            container.addView(getItemView("联系人电话", specialBerthBean.getLinkManTel()));
            container.addView(getItemView("停车场地址", specialBerthBean.getParkingAddress()));

            // Each location code maps to a display label; an unknown or null code shows an empty
            // value, not the raw code. For example "underBridge" becomes "桥下".
            String location = "";
            if ("carRoad".equals(specialBerthBean.getLocation())) {
                location = "车行道";
            } else if ("manRoad".equals(specialBerthBean.getLocation())) {
                location = "人行道";
            } else if ("underBridge".equals(specialBerthBean.getLocation())) {
                location = "桥下";
            } else if ("square".equals(specialBerthBean.getLocation())) {
                location = "广场";
            }
            container.addView(getItemView("位置", location));
            container.addView(getItemView("泊位数", specialBerthBean.getBerthNum()));
            container.addView(getItemView("标牌数", specialBerthBean.getLabelNum()));

            // The same code-to-label mapping as location. Here "blend" shows as "混合", whereas in
            // carType below the same code shows as "混合型".
            String parkMode = "";
            if ("parallel".equals(specialBerthBean.getParkMode())) {
                parkMode = "平行";
            } else if ("vertical".equals(specialBerthBean.getParkMode())) {
                parkMode = "垂直";
            } else if ("diagonal".equals(specialBerthBean.getParkMode())) {
                parkMode = "斜列";
            } else if ("blend".equals(specialBerthBean.getParkMode())) {
                parkMode = "混合";
            }
            container.addView(getItemView("停车方式", parkMode));

            String carType = "";
            if ("smallCar".equals(specialBerthBean.getCarType())) {
                carType = "小型车";
            } else if ("midCar".equals(specialBerthBean.getCarType())) {
                carType = "中型车";
            } else if ("largeCar".equals(specialBerthBean.getCarType())) {
                carType = "大型车";
            } else if ("blend".equals(specialBerthBean.getCarType())) {
                carType = "混合型";
            }
            container.addView(getItemView("准停车型", carType));

            container.addView(getItemView("停车场名称", specialBerthBean.getParkingName()));
            // Shown as received; unlike location, park mode and car type, this value is not mapped
            // to a label.
            container.addView(getItemView("停车场类型", specialBerthBean.getUpOrUnder()));

            container.addView(getItemView("生效日期", specialBerthBean.getStartTime()));
            container.addView(getItemView("截止日期", specialBerthBean.getEndTime()));

            // The currency unit is added only when a value exists: "120" becomes "120元", while
            // null or empty shows an empty value.
            String receivable = "";
            if (!TextUtils.isEmpty(specialBerthBean.getReceivable())) {
                receivable = specialBerthBean.getReceivable() + "元";
            }
            container.addView(getItemView("应付金额", receivable));

            String netReceipts = "";
            if (!TextUtils.isEmpty(specialBerthBean.getNetReceipts())) {
                netReceipts = specialBerthBean.getNetReceipts() + "元";
            }
            container.addView(getItemView("实收金额", netReceipts));

            // The image path is relative and is prefixed with BASE_URL. With no galleries,
            // imageView keeps whatever it showed before.
            if (detailBean.getGalleries() != null) {
                displayImg(OkHttpClientManager.BASE_URL + detailBean.getGalleries().getImgUrl(), imageView);
            }

            // Hidden on every refresh. It becomes visible only for an approved berth that has a
            // non-empty audit remark.
            remarkLayout.setVisibility(View.GONE);
            // An approved berth hides the contract section. Every other status, including an
            // unknown one, shows it.
            if ("AUDIT_THROUGH".equals(specialBerthBean.getSpecialBerthStatus())) {
                contractLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(specialBerthBean.getAuditRemark())) {
                    remarkLayout.setVisibility(View.VISIBLE);
                    remarkTv.setText(specialBerthBean.getAuditRemark());
                }
            } else {
                contractLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Inflates one row with no parent and sets its left and right text; container.addView supplies
     * the row's layout params.
     */
    private View getItemView(String leftStr, String rightStr) {
        View view = View.inflate(context, R.layout.item_dedicated_detail, null);
        ((TextView) view.findViewById(R.id.item_act_dedicated_detail_leftTv)).setText(leftStr);
        ((TextView) view.findViewById(R.id.item_act_dedicated_detail_rightTv)).setText(rightStr);
        return view;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Only fetches the data again; the rows change only if the new response is SUCCESS.
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
            case R.id.act_dedicated_berth_detail_copyTv:
                // Copies a fixed contract-document address built from BASE_URL. It is the same for
                // every berth and does not depend on detailBean.
                St.setClipboard(context,OkHttpClientManager.BASE_URL+"platformData/specialBerth/专用泊位合同.doc");
                showToast("合同下载地址已复制成功");
                break;
            case R.id.act_dedicated_berth_detail_processTv:
                startActivity(DedicatedProcessActivity.newIntent(context, null));
                break;
            case R.id.act_dedicated_berth_detail_imageView:
                // Does nothing until a successful load that includes galleries; it then opens the
                // same URL that refreshView displayed.
                if (detailBean != null && detailBean.getGalleries() != null) {
                    startActivity(PictureActivity.newIntent(context, OkHttpClientManager.BASE_URL + detailBean.getGalleries().getImgUrl()));
                }
                break;

        }
    }
}
