/*
 * Lets the user search parking lots by name and hands the chosen lot back to the screen that
 * started it. onCreate finds the views and then calls initArgs, which builds the adapter over
 * beanList, and initView, which wires the keyboard search action, the item clicks and the list.
 * search sends one request near the saved coordinates and rebuilds beanList in place from the
 * response. Selecting a row puts its name and coordinates in the result Intent and finishes.
 * beanList is shared by the adapter and the click listener, which keeps list positions aligned
 * with the data.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.adapter.LeaseSearchAdapter;
import cn.beltabex.stopcarnavi.bean.SearchResultBean;
import cn.beltabex.stopcarnavi.bean.page.ParkingPageBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.GsonUtil;

import com.amap.api.maps.model.LatLng;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索开放共享的停车场，选中后把名称和坐标返回给地图
 */
public class BerthSharingSearchActivity extends BaseActivity {

    private ListView listView;
    private TextView emptyTv;

    private LeaseSearchAdapter adapter;
    /**
     * This single list instance is given to the adapter. It must be changed in place with clear
     * and add, not reassigned, or the adapter would keep showing the old list.
     */
    private List<SearchResultBean> beanList = new ArrayList<>();

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, BerthSharingSearchActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_berth_sharing_search);
        listView = (ListView) findViewById(R.id.act_berth_sharing_search_lv);
        emptyTv = (TextView) findViewById(R.id.act_berth_sharing_search_emptyTv);
        // initArgs has to come first because initView attaches the adapter it creates.
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        adapter = new LeaseSearchAdapter(this, beanList, R.layout.item_lease_search);
    }

    @Override
    public void initView() {
        super.initView();
        initSearchView("请输入停车场名称");
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning false leaves the
                // event unconsumed, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
        openKB(searchEt);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes beanList directly because the adapter displays that same list
                // and no header rows are added.
                SearchResultBean bean = beanList.get(position);
                Intent result = new Intent();
                // The caller reads the result through these keys: parkingName, positionLong and
                // positionLat.
                result.putExtra("parkingName", bean.getKey());
                result.putExtra("positionLong", bean.getPt().longitude);
                result.putExtra("positionLat", bean.getPt().latitude);
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search button and the keyboard action both lead to search, so the two behave the
            // same.
            case R.id.public_searchLayout:
                search();
                break;
            case R.id.public_search_backLayout:
                finish();
                break;
        }
    }

    @Override
    public void search() {
        super.search();
        // The input is trimmed, so whitespace-only input counts as empty: it shows a toast and
        // sends no request.
        final String inputString = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(inputString)) {
            showToast("请输入关键字");
            return;
        }
        // The keyboard is closed and the loading animation started only after validation; both
        // callbacks stop the animation.
        closeKB();
        startAnimation();
        // 与共享泊位地图同一接口，加上停车场名称
        RequestParams params = new RequestParams();
        params.put("parkingName", inputString);
        // Latitude comes from the stored Y coordinate and longitude from the X coordinate.
        params.put("positionLat", spUtil.getCoordinateY());
        params.put("positionLong", spUtil.getCoordinateX());
        // The radius is sent as a string: 200 * 1000 gives "200000".
        params.put("radius", "" + 200 * 1000);
        params.put("sort", "1");
        params.put("isOpenShare", "1");
        // A page size of 1000 means one request returns the whole result set; this screen has no
        // paging.
        params.put("pageSize", "1000");
        OkHttpClientManager.getAsyn(params, "modules/SynchronizePark/AppGuidance/getParkListForUser", new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                stopAnimation();
                showToast("网络请求失败");
            }

            @Override
            public void onResponse(String result, String message, String content) {
                stopAnimation();
                if ("SUCCESS".equals(result)) {
                    ParkingPageBean pageBean = GsonUtil.jsonToClass(content, ParkingPageBean.class);
                    // The list is cleared before the null checks, so a success with no data list
                    // shows an empty list and the empty label.
                    beanList.clear();
                    if (pageBean != null && pageBean.getDataList() != null) {
                        for (ParkingPageBean.ParkingBean parkingBean : pageBean.getDataList()) {
                            SearchResultBean bean = new SearchResultBean();
                            bean.setKey(parkingBean.getParkingName());
                            bean.setDistrict(parkingBean.getAddress());
                            // The coordinates arrive as strings and are parsed with
                            // Double.valueOf. LatLng takes latitude first, then longitude.
                            bean.setPt(new LatLng(Double.valueOf(parkingBean.getPositionLat()), Double.valueOf(parkingBean.getPositionLong())));
                            // The query text is stored on every result so the adapter has it when
                            // it renders the row.
                            bean.setInputStr(inputString);
                            bean.setTotalNumber(parkingBean.getTotalNumber());
                            bean.setUpOrUnder(parkingBean.getUpOrUnder());
                            beanList.add(bean);
                        }
                    }
                    // The empty label appears only when the rebuilt list has no entries, for
                    // example zero lots matched.
                    emptyTv.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    // On a non-success result the previous results stay on screen and only the
                    // server message is shown.
                    showToast(message);
                }
            }
        });
    }
}
