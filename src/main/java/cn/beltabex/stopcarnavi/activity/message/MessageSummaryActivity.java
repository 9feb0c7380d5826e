package cn.beltabex.stopcarnavi.activity.message;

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
import cn.beltabex.stopcarnavi.bean.MessageSummaryBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.DateUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName : MessageSummaryActivity
 * @PackageName : cn.beltabex.stopcarnavi.activity.message
 * @Description : 消息总览
 */
public class MessageSummaryActivity extends BaseActivity {

    @BindView(R.id.empty_view_refresh)SwipeRefreshLayout emptyRefreshLayout;
    @BindView(R.id.public_emptyIv)ImageView emptyIv;
    @BindView(R.id.public_emptyTv)TextView emptyTv;
    @BindView(R.id.act_message_summary_refreshLayout)SwipeRefreshLayout refreshLayout;
    @BindView(R.id.act_message_summary_container)LinearLayout container;

    private final int GO_MESSAGE_VIEW=11;
    private Context context;
    private List<MessageSummaryBean> beanList =new ArrayList<>();

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MessageSummaryActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_summary);
        ButterKnife.bind(this);
        initArgs();
        initView();
        getData();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        context = this;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true,"消息中心");
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(this);
        emptyRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        emptyRefreshLayout.setOnRefreshListener(this);
        emptyIv.setImageResource(R.drawable.empty_message);
        emptyTv.setText("您还没有消息哦~");
    }

    private void getData() {
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        OkHttpClientManager.getAsyn(params, "modules/web/communalResource/getUnReadCount", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                refreshLayout.setRefreshing(false);
                emptyRefreshLayout.setRefreshing(false);
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                refreshLayout.setRefreshing(false);
                emptyRefreshLayout.setRefreshing(false);
                if ("SUCCESS".equals(result)) {
                    beanList= GsonUtil.jsonToClassList(content,
                            new TypeToken<List<MessageSummaryBean>>(){});
                    refreshView();
                } else {
                    showToast(message);
                }
            }

        });
    }

    private void refreshView(){
        if (beanList!=null && !beanList.isEmpty()){
            emptyRefreshLayout.setVisibility(View.GONE);
            container.removeAllViews();
            Map<String,MessageSummaryBean> map=new HashMap<>();
            for (MessageSummaryBean bean:beanList){
                if (!TextUtils.isEmpty(bean.getBusType())){
                    map.put(bean.getBusType(),bean);
                }
            }
            String[][] types={{"orderSuccess","订单消息"},{"accountRecharge","充值消息"},{"accountWithdraw","提现消息"},{"monthlyCard","月卡消息"},
                    {"partner","泊车伴侣"},{"activeConfig","活动消息"},{"depositCheckOut","押金退还"},{"carDepositGive","押金赠送"}};
            for (String[] type:types){
                if (map.containsKey(type[0])){
                    container.addView(getLineView());
                    container.addView(getSummaryItemView(map.get(type[0]),type[1],R.drawable.myaccount_message));
                }
            }
            container.addView(getLineView());
        }else {
            emptyRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private View getBigDivider(){
        LinearLayout bigDividerView=new LinearLayout(this);
        bigDividerView.setBackgroundColor(getResources().getColor(R.color.gray_f1));
        LinearLayout.LayoutParams lp11=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                StringUtil.dip2px(context,10));
        bigDividerView.setLayoutParams(lp11);
        return bigDividerView;
    }

    private View getLineView(){
        LinearLayout lineView=new LinearLayout(this);
        lineView.setBackgroundColor(getResources().getColor(R.color.gray_ed));
        LinearLayout.LayoutParams lineParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                1);
        lineParams.setMargins(15,0,15,0);
        lineView.setLayoutParams(lineParams);
        return lineView;
    }

    private View getSummaryItemView(final MessageSummaryBean bean, final String title,int iconResource){
        View view=View.inflate(context,R.layout.item_message_summary,null);
        LinearLayout layout=(LinearLayout)view.findViewById(R.id.item_message_summary_layout);
        ImageView iconIv=(ImageView)view.findViewById(R.id.item_message_summary_iconIv);
        TextView iconTv=(TextView)view.findViewById(R.id.item_message_summary_iconTv);
        TextView titleTv=(TextView)view.findViewById(R.id.item_message_summary_titleTv);
        TextView timeTv=(TextView)view.findViewById(R.id.item_message_summary_timeTv);
        TextView contentTv=(TextView)view.findViewById(R.id.item_message_summary_contentTv);
        iconIv.setImageResource(iconResource);
        try {
            if (Integer.valueOf(bean.getUnReadTotal()) > 0) {
                if (Integer.valueOf(bean.getUnReadTotal()) < 100)
                    iconTv.setText(bean.getUnReadTotal());
                else
                    iconTv.setText("···");
                  iconTv.setVisibility(View.VISIBLE);
            } else {
                iconTv.setVisibility(View.GONE);
            }
        }catch (NumberFormatException e){
            iconTv.setVisibility(View.GONE);
        }
        titleTv.setText(title);
        if (!TextUtils.isEmpty(bean.getCreateTime())){
            timeTv.setText(DateUtil.msec2Date(bean.getCreateTime()));
        }
        if (!TextUtils.isEmpty(bean.getContent())){
            contentTv.setText(bean.getContent());
        }else {
            contentTv.setText("暂无");
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(MessageActivity.newIntent(context,title
                        ,bean.getBusType()),GO_MESSAGE_VIEW);
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK&&requestCode==GO_MESSAGE_VIEW){
            getData();
        }
    }
}
