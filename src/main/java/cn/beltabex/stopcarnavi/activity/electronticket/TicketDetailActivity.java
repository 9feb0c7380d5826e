/*
 * Shows one electronic invoice's details. onCreate binds the views, initView reads the "id" and
 * "businessType" extras, and getTicketDetail fetches the record asynchronously and fills the text
 * views from the parsed TicketDetailBean. The parsed bean is kept in a field and shared with the
 * click handler. That handler either opens the invoice file URL returned by a second request or
 * starts TicketDetailListActivity with the bean's _id. Until the first successful response the
 * bean is null and both clicks are ignored. Each request starts the loading animation and stops it
 * in both its success and error callbacks.
 */
package cn.beltabex.stopcarnavi.activity.electronticket;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.TicketDetailBean;
import cn.beltabex.stopcarnavi.bean.page.ShowTicketDetailImageBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Date;

public class TicketDetailActivity extends BaseActivity {


    @BindView(R.id.tv_ticket_detail_order_time)
    TextView tvTicketDetailOrderTime;
    @BindView(R.id.tv_ticket_detail_title)
    TextView tvTicketDetailTitle;
    @BindView(R.id.tv_ticket_detail_num)
    TextView tvTicketDetailNum;
    @BindView(R.id.tv_ticket_detail_type)
    TextView tvTicketDetailType;
    @BindView(R.id.tv_ticket_detail_money)
    TextView tvTicketDetailMoney;
    @BindView(R.id.tv_ticket_detail_phone_addr)
    TextView tvTicketDetailPhoneAddr;
    @BindView(R.id.tv_ticket_detail_account)
    TextView tvTicketDetailAccount;
    @BindView(R.id.tv_ticket_detail_mark)
    TextView tvTicketDetailMark;
    @BindView(R.id.tv_ticket_detail_commit_time)
    TextView tvTicketDetailCommitTime;
    @BindView(R.id.rl_ticket_detail_num)
    AutoRelativeLayout rl_ticket_detail_num;

    @BindView(R.id.tv_ticket_and_order)
    TextView tvTicketAndOrder;
    @BindView(R.id.start_end_time)
    TextView startEndTime;
    @BindView(R.id.tv_check_detail)
    TextView tvCheckDetail;
    @BindView(R.id.tv_go_ticket_img)
    TextView tvGoTicketImg;
    @BindView(R.id.title_view_back)
    LinearLayout titleViewBack;

    /**
     * Both come from the launching intent's extras and are sent unchanged as request parameters;
     * businessType is also forwarded to the list screen.
     */
    private String id,businessType;
    /**
     * Null until a SUCCESS response parses; onViewClicked and getTicketShowImage read from it.
     */
    private TicketDetailBean ticketDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        ButterKnife.bind(this);
        // initView must run before getTicketDetail because it copies id and businessType out of
        // the intent; in the reverse order the request would read them while they are still null.
        initArgs();
        initView();

        //网络获取开票详情
        getTicketDetail();
    }

    /**
     * Builds a bare intent with no extras; the detail request reads "id" and "businessType", so
     * callers must add those themselves.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, TicketDetailActivity.class);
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
        initTitle(true, "电子开票详情");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        businessType = intent.getStringExtra("businessType");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    /**
     * 网络请求电子开票详情
     */
    private void getTicketDetail() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("businessType", businessType);
        params.put("id", id);
        OkHttpClientManager.getAsyn(params, "modules/billOpen/app/GetOrdersInvoiceById", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                // Only the literal result "SUCCESS" fills the views; any other result shows the
                // server's message and leaves the previous view contents and ticketDetailBean as
                // they were.
                if ("SUCCESS".equals(result)) {
                    ticketDetailBean = GsonUtil.jsonToClass(content, TicketDetailBean.class);
                    if (ticketDetailBean != null) {
                        tvTicketDetailTitle.setText(ticketDetailBean.buyerName);
                        // An openType of "person" hides the tax-number row; any other value, null
                        // included, shows it. The number text is set either way.
                        if ("person".equals(ticketDetailBean.openType)) {
                            rl_ticket_detail_num.setVisibility(View.GONE);
                        } else {
                            rl_ticket_detail_num.setVisibility(View.VISIBLE);
                        }
                        tvTicketDetailNum.setText(ticketDetailBean.buyerTaxNo);
                        // Type and amount come from the first entry of invoiceDetailsList only;
                        // the amount gets the yuan suffix, so a goodsTotalPrice of 12.5 shows as
                        // "12.5元".
                        tvTicketDetailType.setText(ticketDetailBean.invoiceDetailsList.get(0).goodsName);
                        tvTicketDetailMoney.setText(ticketDetailBean.invoiceDetailsList.get(0).goodsTotalPrice + "元");
                        tvTicketDetailPhoneAddr.setText(ticketDetailBean.buyerAddressPhone);
                        // A null buyerBankAccount shows as empty text.
                        tvTicketDetailAccount.setText(ticketDetailBean.buyerBankAccount == null ? "" : ticketDetailBean.buyerBankAccount + "");
                        tvTicketDetailMark.setText(ticketDetailBean.remarks);
                        // The order time and the commit time both derive from createTime; the
                        // commit line also appends DateUtil.dateGetWeekDay's result for the same
                        // date.
                        tvTicketDetailOrderTime.setText(StringUtil.getTimeString(new Date(ticketDetailBean.createTime)));
                        tvTicketDetailCommitTime.setText((StringUtil.getTimeString(new Date(ticketDetailBean.createTime)) + DateUtil.dateGetWeekDay(new Date(ticketDetailBean.createTime))));
                        // Concatenates the two counts, so invoiceNum 2 and ordersNum 5 display as
                        // "2张发票,含5个订单".
                        tvTicketAndOrder.setText(ticketDetailBean.invoiceNum + "张发票,含" + ticketDetailBean.ordersNum + "个订单");
                        // Start and end times are formatted separately and joined by three spaces
                        // on one line.
                        startEndTime.setText(StringUtil.getTimeString(new Date(ticketDetailBean.startTime))+"   "+StringUtil.getTimeString(new Date(ticketDetailBean.endTime)));
                    }
                } else {
                    showToast(message);
                }
            }
        });
    }



    /**
     * Receives the clicks that the binder forwards from the image view and the detail-list view.
     */
    @OnClick({R.id.tv_go_ticket_img, R.id.tv_check_detail})
    public void onViewClicked(View view) {
        // 详情尚未加载时不处理点击
        if (ticketDetailBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_go_ticket_img:
                getTicketShowImage();
                break;
            case R.id.tv_check_detail:
                Intent intent = new Intent();
                intent.putExtra("businessType",businessType);
                // Forwards the bean's _id from the response rather than the id received in this
                // screen's intent; TicketDetailListActivity reads these two extras under the same
                // keys.
                intent.putExtra("id",ticketDetailBean._id);
                intent.setClass(context,TicketDetailListActivity.class);
                startActivity(intent);

                break;
        }
    }
    /*
      获取电子开票查询图片的地址
     */
    private void getTicketShowImage() {
        // Queries the invoice file location with invoiceCode and invoiceNo from the loaded bean,
        // which onViewClicked has already checked is non-null.
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("invoiceQueryType", "0");
        params.put("invoiceCode", ticketDetailBean.invoiceCode);
        params.put("invoiceNo", ticketDetailBean.invoiceNo);
        params.put("returnType", "3");
        OkHttpClientManager.getAsyn(params, "modules/billOpen/app/FormatfileQuery", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    ShowTicketDetailImageBean showTicketDetailImageBean = GsonUtil.jsonToClass(content, ShowTicketDetailImageBean.class);
                    //点击跳转图片查看
                    Intent intent = new Intent();
                    // The returned invoiceUrl is handed to the system as an ACTION_VIEW intent, so
                    // whichever installed app handles that URI opens it.
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(showTicketDetailImageBean.invoiceUrl);
                    intent.setData(content_url);
                    startActivity(intent);

                } else {
                    showToast(message);
                }
            }
        });
    }

}
