package cn.beltabex.stopcarnavi.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.MessageAdapter;
import cn.beltabex.stopcarnavi.bean.MessageBean;
import cn.beltabex.stopcarnavi.bean.page.PageMessageBean;
import cn.beltabex.stopcarnavi.constant.Constant;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MessageActivity
 * @PackageName cn.beltabex.stopcarnavi.activity.message
 * @Description: 消息列表
 */

public class MessageActivity extends BaseActivity {

    @BindView(R.id.empty_view_refresh) SwipeRefreshLayout emptyLayout;
    @BindView(R.id.public_refresh_listView) ListView listView;
    @BindView(R.id.public_refreshView) RefreshLayout refresh;

    private String type;//消息类型
    private String title;//标题
    private List<MessageBean> beanList=new ArrayList<>();
    private MessageAdapter adapter;
    private int page=1;
    private JPushActionReceiver actionReceiver;
    public class JPushActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
           page=1;
           getData();
        }
    }

    public static Intent newIntent(Context context, String title, String type) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initArgs();
        initView();
        getData();
        setRead();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        title=getIntent().getStringExtra("title");
        type=getIntent().getStringExtra("type");
        adapter=new MessageAdapter(this,beanList,R.layout.item_message);
        registerReceiver();
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true,title);
        initRefreshWithEmptyView(refresh,listView,emptyLayout,R.drawable.empty_message,"您还没有消息哦~");
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);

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
    private void getData(){
        startAnimation();
        RequestParams params=new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("busType", type);
        params.put("pageNum", page + "");
        params.put("pageSize", "10");
        OkHttpClientManager.getAsyn(params, "modules/web/communalResource/getCommonMessages", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                refresh.setRefreshing(false);
                refresh.setLoading(false);
                emptyLayout.setRefreshing(false);
                if (page > 1)
                    page--;
                emptyLayout.setVisibility(beanList.isEmpty()?View.VISIBLE:View.GONE);
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                    stopAnimation();
                    refresh.setRefreshing(false);
                    refresh.setLoading(false);
                    emptyLayout.setRefreshing(false);
                    if ("SUCCESS".equals(result)) {
                        PageMessageBean pageMessageBean= GsonUtil.jsonToClass(content,PageMessageBean.class);
                        List<MessageBean> list=pageMessageBean.getDataList();
                        if (!list.isEmpty()){
                            emptyLayout.setVisibility(View.GONE);
                            if (page==1)
                                beanList.clear();
                            beanList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }else {
                            if (page == 1) {
                                showToast("暂无消息");
                            }else {
                                showToast("没有更多了");
                                page--;
                            }
                        }
                        emptyLayout.setVisibility(beanList.isEmpty()?View.VISIBLE:View.GONE);
                    } else {
                        showToast(message);
                    }
                }

        });
    }

    private void registerReceiver() {
        actionReceiver = new JPushActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        //推送消息
        intentFilter.addAction(Constant.RECEIVER_ACTION_JPUSH);
        intentFilter.setPriority(20);
        this.registerReceiver(actionReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionReceiver);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        page=1;
        getData();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        page++;
        getData();
    }

    private void setRead() {
        OkHttpClientManager.Param[] params = {new OkHttpClientManager.Param("token", spUtil.getToken())
                , new OkHttpClientManager.Param("busType", type)};
        OkHttpClientManager.postAsyn("modules/web/communalResource/readByType", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String result, String message, String content) {

            }

        }, params);
        setResult(RESULT_OK);
    }
}
