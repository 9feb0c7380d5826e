/*
 * Lets the user search parking lots offered for long-term rent by name and hands the picked lot
 * back to the caller. A search starts from the keyboard's search action or a click on the search
 * layout. It reads the trimmed keyword, queries the server with the stored coordinates, rebuilds
 * the shared result list and refreshes the adapter built on that same list. Tapping a result
 * returns its name and coordinates through setResult and finishes, so callers start this screen
 * for a result via newIntent. A popup offers three filter labels, and picking one updates the
 * filter label text.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class LeaseSearchActivity extends BaseActivity {

    @BindView(R.id.act_lease_search_lv)
    ListView listView;
    @BindView(R.id.act_lease_search_selectLayout)
    LinearLayout selectLayout;
    @BindView(R.id.act_lease_search_selectTv)
    TextView selectTv;
    @BindView(R.id.act_lease_search_emptyLayout)
    LinearLayout searchEmptyLayout;

    private PopupWindow popupWindow;
    private LeaseSearchAdapter adapter;
    /**
     * The adapter holds this same list instance, so the list is cleared and refilled in place
     * rather than replaced. Replacing it would leave the adapter showing the old rows.
     */
    private List<SearchResultBean> beanList = new ArrayList<>();
    /**
     * Keyword of the latest search, copied into each result so the adapter receives the text that
     * produced it.
     */
    private String inputString;


    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, LeaseSearchActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_search);
        ButterKnife.bind(this);
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        // Built here because onCreate runs initArgs before initView, which attaches it to the list
        // view.
        adapter = new LeaseSearchAdapter(this, beanList, R.layout.item_lease_search);
    }

    @Override
    public void initView() {
        super.initView();

        initSearchView();
        selectTv.setOnClickListener(this);
        // Only the search action triggers a query. Returning false leaves every action unconsumed,
        // so the editor's default handling still runs.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:

                        search();
                        break;
                    default:


                }
                return false;
            }
        });

        openKB(searchEt);
        listView.setAdapter(adapter);
        // The position indexes beanList directly. This holds because the adapter is backed by the
        // same list and no header views are added here.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                SearchResultBean searchResultBean = beanList.get(position);
                Intent result = new Intent();
                // The caller reads these three extras by these keys. Longitude and latitude go
                // back as doubles taken from the stored LatLng.
                result.putExtra("parkingName", searchResultBean.getKey());
                result.putExtra("positionLong", searchResultBean.getPt().longitude);
                result.putExtra("positionLat", searchResultBean.getPt().latitude);

                setResult(Activity.RESULT_OK, result);

                finish();

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_lease_search_selectTv:
                showPopWindow();

                break;
            case R.id.public_searchLayout:

                search();
                break;
            case R.id.public_search_backLayout:
                finish();
                break;
            default:
                break;
        }


    }

    @Override
    public void search() {
        super.search();

        // Whitespace-only input trims to empty and is rejected with a toast, so no request is
        // sent.
        inputString = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(inputString)) {
            showToast("请输入关键字");
        } else {


            closeKB();


            // All values are sent as strings. The coordinates come from the stored preferences,
            // not from a location fix taken in this screen.
            RequestParams params = new RequestParams();
            params.put("parkingName", inputString);
            params.put("positionLong", spUtil.getCoordinateX());
            params.put("positionLat", spUtil.getCoordinateY());
            params.put("radius", "2000000");
            params.put("sort", "1");
            params.put("pageSize", "1000");
            OkHttpClientManager.getAsyn(params, "modules/longRent/type/AppGetParkListForLongRenta", new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    showToast("网络请求失败");
                }

                @Override
                public void onResponse(String result, String message, String data) {
                    // Only the literal result "SUCCESS" counts as success. Any other result shows
                    // the server message and leaves the current list unchanged.
                    if ("SUCCESS".equals(result)) {
                        ParkingPageBean baseBean = GsonUtil.jsonToClass(data, ParkingPageBean.class);

                        // If the body fails to parse or the page has no data list, the list is
                        // emptied and the empty layout shows instead.
                        List<ParkingPageBean.ParkingBean> dataList = baseBean == null ? null : baseBean.getDataList();
                        beanList.clear();
                        if (dataList != null) {
                            for (ParkingPageBean.ParkingBean parkingBean : dataList) {
                                SearchResultBean bean = new SearchResultBean();
                                bean.setDistrict(parkingBean.getAddress());
                                // LatLng takes latitude first. The server's coordinate strings are
                                // parsed here, so each must be numeric text for Double.valueOf to
                                // accept it.
                                bean.setPt(new LatLng(Double.valueOf(parkingBean.getPositionLat()), Double.valueOf(parkingBean.getPositionLong())));
                                bean.setKey(parkingBean.getParkingName());
                                bean.setInputStr(inputString);
                                bean.setTotalNumber(parkingBean.getTotalNumber());
                                bean.setUpOrUnder(parkingBean.getUpOrUnder());
                                beanList.add(bean);
                            }
                        }
                        // Visibility is recomputed after every successful search, so a later
                        // non-empty result hides the empty layout again.
                        searchEmptyLayout.setVisibility(beanList.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();


                    } else {
                        showToast(message);
                    }
                }
            });


        }

    }

    /**
     * Rebuilds the popup each time. The option whose text equals the current filter label is
     * colored blue and the others dark, so if the label matches none, all three are dark.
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
        tv1.setText("全部");
        tv2.setText("封闭");
        tv3.setText("路侧");
        List<TextView> textViewList = new ArrayList<>();
        textViewList.add(tv1);
        textViewList.add(tv2);
        textViewList.add(tv3);

        for (TextView tv : textViewList) {
            tv.setTextColor(getResources().getColor(selectTv.getText().toString().equals(tv.getText().toString()) ? R.color.blue : R.color.black_33));
            tv.setOnClickListener(onClickListener);
        }

        // Focusable and outside-touchable with a transparent background, so a tap outside
        // dismisses it. The empty view inside the layout also closes it.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        showPopupWindow(popupWindow, selectLayout, 0, 1);
    }

    /**
     * Shared by all three options. It closes the popup, then copies the tapped option's text into
     * the filter label, which the next popup uses to pick the highlighted option.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closePopWindow();
            selectTv.setText(((TextView) v).getText().toString());

        }
    };

    /**
     * The guard makes this harmless before the first popup is shown and after it was already
     * dismissed.
     */
    private void closePopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
