/*
 * Lists the shared berths of one parking lot, whose id arrives through the Intent from newIntent.
 * onCreate reads the id and creates the adapter over beanList, wires the list, empty view and
 * pull-to-refresh, then requests up to 100 open berths. Each successful response replaces
 * beanList's contents and refreshes the adapter. Tapping a row opens BerthDetailActivity for that
 * berth, and the title selector opens a popup whose chosen option is written back into the
 * selector's text.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.BerthListAdapter;
import cn.beltabex.stopcarnavi.bean.BerthListBean;
import cn.beltabex.stopcarnavi.bean.page.PageBerthListBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 共享泊位列表页
 */

public class BerthListActivity extends BaseActivity {
    @BindView(R.id.public_refresh_listView)
    ListView listView;
    @BindView(R.id.public_refreshView)
    RefreshLayout refresh;
    @BindView(R.id.empty_view_refresh)
    SwipeRefreshLayout emptyLayout;
    @BindView(R.id.act_berth_list_titleLayout)
    RelativeLayout titleLayout;
    @BindView(R.id.act_berth_list_selectorTv)
    TextView selectorTv;

    private BerthListAdapter adapter;
    /**
     * Never reassigned. It is handed to the adapter in initArgs and read by the row click handler,
     * so getData clears and refills it in place.
     */
    private List<BerthListBean> beanList = new ArrayList<>();

    private String parkingId;
    /**
     * Holds the most recently shown popup so closePopWindow can dismiss it. Each showPopWindow
     * call replaces it.
     */
    private PopupWindow popupWindow;

    public static Intent newIntent(Context context, String parkingId){
        Intent intent = new Intent(context, BerthListActivity.class);
        intent.putExtra("parkingId", parkingId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_berth_list);
        ButterKnife.bind(this);

        initArgs();
        initView();
        getData();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        parkingId = getIntent().getStringExtra("parkingId");

        // Created here so the adapter already exists when initView attaches it to the list.
        adapter = new BerthListAdapter(this, beanList, R.layout.item_berth_list);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true, "共享泊位");
        initRefreshWithEmptyView(refresh, listView, emptyLayout);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes beanList directly. The berth id and the outside berth
                // number of that row are passed on to the detail screen.
                startActivity(BerthDetailActivity.newIntent(BerthListActivity.this,
                        beanList.get(position).getBerthId(), beanList.get(position).getBerthSnOutside()));
            }
        });

        selectorTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.act_berth_list_selectorTv:
                showPopWindow();
                break;
            case R.id.title_view_back:
                finish();
                break;
        }
    }

    /**
     * Builds the filter popup from pop_car_service. Two of its three options are labelled and the
     * third is hidden, and tapping the empty area closes the popup. The option whose text equals
     * the selector's current text is coloured blue and the other black; for example, with the
     * selector reading "共享泊位", tv2 is blue and tv1 is black.
     */
    private void showPopWindow() {
        View view = View.inflate(this, R.layout.pop_car_service, null);
        view.findViewById(R.id.pop_car_service_emptyView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopWindow();
            }
        });

        TextView tv1 = (TextView) view.findViewById(R.id.pop_car_service_Tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.pop_car_service_Tv2);
        TextView tv3 = (TextView) view.findViewById(R.id.pop_car_service_Tv3);

        tv1.setText("全部泊位");
        tv2.setText("共享泊位");
        tv3.setVisibility(View.GONE);

        List<TextView> textViewList = new ArrayList<>();
        textViewList.add(tv1);
        textViewList.add(tv2);

        for (TextView tv : textViewList){
            tv.setTextColor(getResources().getColor(selectorTv.getText().toString().equals(tv.getText().toString()) ? R.color.blue : R.color.black_33));
            tv.setOnClickListener(onClickListener);
        }

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popup_window_anim);// 设置动画
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        // A focusable popup with a background that also accepts outside touches is dismissed by a
        // touch outside it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        showPopupWindow(popupWindow, titleLayout, 0, 1);
    }

    /**
     * Shared by both options. It closes the popup first, then copies the tapped option's text into
     * the selector, so that option is highlighted the next time the popup opens.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closePopWindow();
            selectorTv.setText(((TextView)v).getText().toString());
        }
    };

    private void closePopWindow(){
        // The null and showing checks make this a no-op before the first popup exists or after it
        // has been dismissed.
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
    }

    /**
     * Requests the list with the token, a page size of "100", openState "1" and the parking id.
     * Both callbacks stop the animation and both spinners, and the empty view is shown only while
     * beanList has no items.
     */
    private void getData(){
        startAnimation();
        RequestParams params = new RequestParams();
        params.put("token", spUtil.getToken());
        params.put("pageSize", "100");
        params.put("openState", "1");
        params.put("parkingId", parkingId);
        OkHttpClientManager.getAsyn(params, "services/web/berthResource/getBerthListForShareOfApp", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                // On failure beanList is left as it was, so earlier results stay on screen and the
                // empty view appears only if there were none.
                emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                refresh.setRefreshing(false);
                emptyLayout.setRefreshing(false);
                if ("SUCCESS".equals(result)){
                    PageBerthListBean pageBerthListBean = GsonUtil.jsonToClass(content, PageBerthListBean.class);

                    // A null page or null data list still clears the old rows, so the screen then
                    // shows the empty view.
                    beanList.clear();
                    if (pageBerthListBean != null && pageBerthListBean.getDataList() != null)
                        beanList.addAll(pageBerthListBean.getDataList());
                    adapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);

                }else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Reloads the whole list on a pull. No paging position is kept, so every refresh fetches from
     * scratch.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        getData();
    }
}
