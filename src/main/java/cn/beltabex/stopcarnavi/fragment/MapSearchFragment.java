/*
 * Runs AMap point-of-interest keyword searches in the city code stored by SpUtil and lists the
 * results as suggestions. getParkListBySearchWord stores the keyword and starts an asynchronous
 * query. onPoiSearched rebuilds the shared beanList that the adapter shows, then tells
 * MapSearchActivity whether to show its empty state. Picking a result returns its name and
 * coordinates to the calling activity and finishes it. Tapping a price detail toggles the detail
 * row for that parking id and closes all the others.
 */
package cn.beltabex.stopcarnavi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.map.MapSearchActivity;
import cn.beltabex.stopcarnavi.adapter.MapSearchInputAdapter;
import cn.beltabex.stopcarnavi.bean.SearchResultBean;
import cn.beltabex.stopcarnavi.bean.page.ParkingPageBean;
import cn.beltabex.stopcarnavi.utils.SpUtil;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车地图界面的搜索框
 */
public class MapSearchFragment extends BaseFragment implements PoiSearch.OnPoiSearchListener{
    @BindView(R.id.frag_search_lv)
    ListView listView; //搜索建议 listView

    private List<SearchResultBean> beanList = new ArrayList<>();
    private MapSearchInputAdapter searchInputAdapter;

    /**
     * Starts empty, so the first search made from onActivityCreated uses an empty keyword.
     */
    private String inputString = "";//搜索框中的输入内容
    List<ParkingPageBean.ParkingBean> dataList;

    /**
     * Set only after the adapter is attached. setUserVisibleHint repeats the last search only when
     * this flag and visibility are both true.
     */
    private boolean isViewCreated = false;
    private boolean isVisible;

    private PoiSearch poiSearch;
    private PoiSearch.Query poiQuery;

    private String type;
    public static final String TYPE_PRICE = "price";
    public static final String TYPE_DISTANCE = "distance";

    private ParkingPageBean baseBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_map_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            // The adapter holds beanList itself. onPoiSearched clears and refills that same list,
            // so notifyDataSetChanged is enough to redraw.
            searchInputAdapter = new MapSearchInputAdapter(getActivity(), beanList, R.layout.item_search_result,type);
            searchInputAdapter.setClickListener(new MapSearchInputAdapter.IOnSearchResultClickListener() {
                @Override
                public void onSearchResultClickListener(SearchResultBean bean) {
                    ParkingPageBean.ParkingBean parkingBean = null;
                    // The result carries the chosen name, longitude and latitude. The "bean" extra
                    // is put as null here.
                    Intent intent = new Intent();
                    intent.putExtra("parkingName", bean.getKey());
                    intent.putExtra("positionLong", bean.getPt().longitude);
                    intent.putExtra("positionLat", bean.getPt().latitude);
                    intent.putExtra("bean", parkingBean);
                    getActivity().setResult(Activity.RESULT_OK,intent);
                    getActivity().finish();
                }

                @Override
                public void onPriceDetailClickListener(SearchResultBean bean) {
                    // Example with rows A (id p1, shown) and B (id p2, hidden): clicking A hides A
                    // and keeps B hidden, while clicking B shows B and hides A. Rows with an empty
                    // parking id always end hidden. The loop variable shadows the baseBean field.
                    for (SearchResultBean baseBean : beanList) {
                        if (!TextUtils.isEmpty(baseBean.getParkingId()) && baseBean.getParkingId().equals(bean.getParkingId())) {
                            baseBean.setShowDetail(!baseBean.isShowDetail());
                        } else {
                            baseBean.setShowDetail(false);
                        }
                    }
                    searchInputAdapter.notifyDataSetChanged();
                }
            });
            listView.setAdapter(searchInputAdapter);

            isViewCreated = true;
            getParkListBySearchWord(inputString);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisible && isViewCreated) {
            getParkListBySearchWord(inputString);
        }
    }

    /**
     * 获取搜索框中的输入内容，并调用高德地图的api去搜索
     */
    public void getParkListBySearchWord(String key) {
        // The keyword is stored before searching so that a later setUserVisibleHint repeats this
        // same keyword.
        inputString = key;
        getParkListFromGaode();
    }

    private void getParkListFromGaode() {
        //高德api不需要判断搜索的是哪里的 直接用手机定位的城市就好，根据城市code.
        poiQuery = new PoiSearch.Query(inputString, "", SpUtil.getInstance(getActivity()).getLocalCityCode());
        // Only the first page is requested, so at most 20 results are listed.
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(1);//页数从1开始
        poiSearch = new PoiSearch(getActivity(), poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        // Each call builds a new PoiSearch, and its result arrives in onPoiSearched on this
        // fragment.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // The list is cleared before the result is checked, so a null or empty result leaves the
        // list empty. The result code argument is not checked.
        if (beanList != null)
            beanList.clear();
        if (poiResult != null && poiResult.getPois() != null) {
            for (PoiItem poiItem : poiResult.getPois()) {
                // Points without coordinates are skipped, since every row needs a LatLng for the
                // returned position.
                if (poiItem.getLatLonPoint() != null) {
                    SearchResultBean bean = new SearchResultBean();
                    bean.setKey(poiItem.toString());
                    bean.setCity(poiItem.getCityName());
                    // Bus stops, recognised by the text of the item's name, show the area name.
                    // Other points show their snippet.
                    bean.setDistrict(poiItem.toString().contains("(公交站)") ? poiItem.getAdName() : poiItem.getSnippet());
                    bean.setPt(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
                    bean.setInputStr(inputString);
                    beanList.add(bean);
                }
            }
        }
        // When the fragment is detached, beanList is already refilled but the adapter is not
        // notified.
        if (getActivity() == null) {
            return;
        }
        ((MapSearchActivity) getActivity()).setEmptyVisible(beanList.isEmpty());
        searchInputAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

}
