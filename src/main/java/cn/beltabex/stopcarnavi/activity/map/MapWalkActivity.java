/*
 * Shows a walking route on an AMap map from the user's position to a destination passed as intent
 * extras, and lets the user start turn-by-turn walking navigation. onCreate binds views, forwards
 * the map lifecycle, reads the destination in initArgs and, in initMapView, starts an asynchronous
 * walk route search. The SDK then calls onWalkRouteSearched, which fills the bottom bar, adds
 * start and end markers, draws the route and fits the camera. endLat and endLng are read once and
 * reused by the search, the markers and the navigation intent.
 */
package cn.beltabex.stopcarnavi.activity.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.utils.St;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

public class MapWalkActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    @BindView(R.id.act_map_walk_map)
    MapView mMapView;
    @BindView(R.id.act_map_walk_bottom_distanceTv)
    TextView distanceTv;
    @BindView(R.id.act_map_walk_bottom_driveBtn)
    ImageView driveBtn;
    @BindView(R.id.act_map_walk_bottomLayout)
    LinearLayout bottomLayout;


    private AMap aMap;

    private double endLat = -1;
    private double endLng = -1;

    private String distanceString;

    /**
     * Packs the destination as double extras under the same keys that initArgs reads back.
     */
    public static Intent newIntent(Context mContext,double endLat,double endLng) {
        Intent intent = new Intent(mContext, MapWalkActivity.class);
        intent.putExtra("endLat",endLat);
        intent.putExtra("endLng",endLng);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_walk);
        ButterKnife.bind(this);
        // The MapView must receive onCreate before initMapView calls getMap; onResume, onPause and
        // onDestroy below forward the rest of its lifecycle.
        mMapView.onCreate(savedInstanceState);// 必须要写
        initArgs();
        initView();
    }

    @Override
    public void initArgs() {
        super.initArgs();
        endLat = getIntent().getDoubleExtra("endLat",-1);
        endLng = getIntent().getDoubleExtra("endLng",-1);
        // A missing extra reads as -1, so an absent destination, or any negative coordinate, ends
        // here with a toast and finish.
        if (endLat<0||endLng<0) {
            showToast("路线计算失败");
            finish();
            return;
        }

    }

    @Override
    public void initView() {
        super.initView();
        initTitle(true,"步行导航");
        driveBtn.setOnClickListener(this);
        initMapView();
    }

    private void initMapView() {
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);

        //初始化路径搜索监听
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        //设置路径
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(getMyLatlng().latitude, getMyLatlng().longitude), new LatLonPoint(endLat, endLng));

        //路径查询参数
        RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, 0);

        // Returns at once and the result arrives in onWalkRouteSearched; the other three route
        // callbacks stay empty because only walk queries are issued.
        routeSearch.calculateWalkRouteAsyn(query);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // This button starts walking navigation to the same destination, not a drive route.
            case R.id.act_map_walk_bottom_driveBtn:
                startActivity(NaviWalkActivity.newIntent(this,endLat,endLng));
                break;
            case R.id.title_view_back://返回
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();//用于保存地图状态
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();//用于保存地图状态
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errCode) {
        // Success needs at least one path, and only the first path is used; otherwise the toast
        // text comes from St for errCode.
        if (walkRouteResult != null && walkRouteResult.getPaths() != null && !walkRouteResult.getPaths().isEmpty()) {
            bottomLayout.setVisibility(View.VISIBLE);

            float distance = walkRouteResult.getPaths().get(0).getDistance();
            long duration = walkRouteResult.getPaths().get(0).getDuration();
            // The SDK duration is a long narrowed to int for formatting; the text is the formatted
            // duration, two spaces, a bar, two spaces, then the formatted distance.
            distanceString = StringUtil.durationFormat((int) duration) + "  |  " + StringUtil.distanceFormat(distance);

            distanceTv.setText(distanceString);

            LatLng sLatLng = getMyLatlng();
            LatLng eLatLng = new LatLng(endLat, endLng);
            //设置起点终点
            addCustomerMarker(sLatLng,R.drawable.walk_start);
            addCustomerMarker(eLatLng,R.drawable.walk_end);


            //画路径
            List<WalkStep> steps = walkRouteResult.getPaths().get(0).getSteps();

            if (steps != null) {

                // Each step becomes its own polyline, 10 px wide in the blue colour resource, so
                // the drawn route is the steps laid end to end.
                for (WalkStep step : steps) {
                    aMap.addPolyline(new PolylineOptions().addAll(transData(step.getPolyline())).width(10).color(getResources().getColor(R.color.blue)));
                }
            }
            // The bounds cover only the start and end points, with 50 px padding inside the map
            // view.
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(sLatLng).include(eLatLng).build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,50));

        }else {
            showToast(St.getMapWalkErrorStr(errCode));
        }
    }



    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * 数据转换
     *
     * @param lonPoints
     * @return
     */
    private List<LatLng> transData(List<LatLonPoint> lonPoints) {
        // Converts search points to map points one by one; a null list yields an empty list, so
        // addAll receives no points instead of failing.
        List<LatLng> latLngs = new ArrayList<>();
        if (lonPoints != null) {
            for (LatLonPoint latLonPoint : lonPoints) {
                latLngs.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
            }
        }
        return latLngs;
    }

    /**
     * 添加起点终点
     * @param latlng
     * @param resId
     */
    private void addCustomerMarker(LatLng latlng, int resId) {
        // Decodes the drawable into a new bitmap on every call; it is called once for the start
        // icon and once for the end icon.
        aMap.addMarker(new MarkerOptions().position(latlng).icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), resId))));
    }
}
