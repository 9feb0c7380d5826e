/*
 * Shows long-rent parking lots as markers on an AMap map and lets the user pick one to return to
 * the calling screen. Startup binds views, centres the map and starts location; once location
 * succeeds, the lot list is loaded from the server and one marker per lot is added and recorded in
 * markerMap. Tapping a marker, or returning from the search screen, selects a lot: its marker is
 * enlarged and a count request is sent. Only a successful reply for the still-current marker moves
 * the camera and opens the bottom panel. The next button sends the selected parkingBean back as
 * the activity result.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.BaseActivity;
import cn.beltabex.stopcarnavi.bean.CheckCountByParkingBean;
import cn.beltabex.stopcarnavi.bean.LongRentParkingBean;
import cn.beltabex.stopcarnavi.http.OkHttpClientManager;
import cn.beltabex.stopcarnavi.http.RequestParams;
import cn.beltabex.stopcarnavi.utils.AppUtil;
import cn.beltabex.stopcarnavi.utils.DialogUtil;
import cn.beltabex.stopcarnavi.utils.GsonUtil;
import cn.beltabex.stopcarnavi.utils.SpUtil;
import cn.beltabex.stopcarnavi.utils.StringUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择停车场地图搜索页面
 */
public class LeaseMapActivity extends BaseActivity {

	/**
	 * AMap's MapView needs this activity's onCreate, onResume, onPause, onDestroy and
	 * onSaveInstanceState forwarded to it, which the lifecycle overrides below do.
	 */
	@BindView(R.id.act_map_lease_map)
	MapView mMapView;//高德地图
	@BindView(R.id.act_map_lease_bottom_layout)
	RelativeLayout bottomLayout;//提示界面下容器
	@BindView(R.id.act_map_lease_bottom_nameTv)
	TextView bottomNameTv;//停车场名称
	@BindView(R.id.act_map_lease_bottom_upTv)
	TextView bottomUpTv;
	@BindView(R.id.act_map_lease_bottom_addressTv)
	TextView bottomAddressTv;//停车场地址
	@BindView(R.id.act_map_lease_bottom_numberTv)
	TextView bottomNumberTv;//停车场可申请长租卡数量
	@BindView(R.id.act_map_lease_bottom_distance)
	TextView bottomDistanceTv;//距离
	@BindView(R.id.act_map_lease_bottom_nextBtn)
	TextView nextBtn;//下一步按钮

	private AMap aMap;
	/**
	 * Maps each marker on the map to the lot it represents. Marker taps and search results look
	 * lots up here, and it is emptied together with the map overlays before a new lot list is
	 * drawn.
	 */
	private Map<Marker, LongRentParkingBean.DataListEntity> markerMap = new HashMap<>();
	/**
	 * Set when a marker is tapped and again when the panel is shown; the next button and the
	 * card-choice result both return it.
	 */
	private LongRentParkingBean.DataListEntity parkingBean;

	/**
	 * Request codes that onActivityResult dispatches on.
	 */
	private final int GO_SEARCH_RESULT = 12;//搜索结果界面
	private final int GO_CHOOSE_CARD  = 13;//长租卡套餐选择界面
	/**
	 * Zoom level used by mapGoLatlng every time the camera jumps to a point.
	 */
	private final int DEFAULT_ZOOM  = 17;//地图比例尺

	/**
	 * The selected marker, drawn with the large icon while selected and reset to the small icon
	 * when another marker is tapped or the panel closes; it keeps its value after the panel
	 * closes.
	 */
	private Marker currentMarker;

	public static Intent newIntent(Context context) {
		Intent intent = new Intent(context, LeaseMapActivity.class);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_lease);
		// Binding has to come first because mMapView is a bound field, and mMapView.onCreate has
		// to run before initView calls getMap on it.
		ButterKnife.bind(this);
		mMapView.onCreate(savedInstanceState);
		initArgs();
		initView();
	}

	@Override
	public void initArgs() {
		super.initArgs();
	}

	@Override
	public void initView() {
		super.initView();
		initMapView();
		initMapSearchView("搜索停车场关键字");
		startLocation();
		startAnimation();
		bottomLayout.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
	}

	/**
	 * 初始化高德地图
	 */
	private void initMapView() {
		aMap = mMapView.getMap();
		// Initial centre and zoom, shown until the map finishes loading and the camera jumps to
		// the user's position.
		LatLng latLng = new LatLng(45.717010, 126.642560);
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 11));
		setMap();
		// 地图加载完毕后移动到当前位置
		aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				// mapGoLatlng does nothing when given null, so the camera stays put if no position
				// is available.
				mapGoLatlng(getMyLatlng());
			}
		});
		// 设置当maker被点击时操作的监听
		aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// 当marker被点击则 将其他marker重置 只改变当前打开的marker
				// 首先将提示框确定关闭
				closeParkingDetail();
				// 将上一个停车场marker恢复原有样式
				if (currentMarker != null) {
					currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(LeaseMapActivity.this, R.drawable.map_parking_blue)));
				}
				// The count request below is sent for this lot before currentMarker is updated,
				// and the reply handler compares against whatever marker is current when it runs.
				parkingBean = markerMap.get(marker);
				// 在这里请求一下关于该停车场在app端可申请的长租卡的数量 并展示提示布局
				checkCountByParking(parkingBean);
				// 更新当前的marker
				currentMarker = marker;
				// Returning true consumes the click, so the map applies no default marker
				// handling; the camera moves only if the count request succeeds.
				return true;
			}
		});
		// 地图的点击监听
		aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				// 关闭停车场提示布局
				closeParkingDetail();
			}
		});
	}

	/**
	 * 通过点击的parking请求其中的长租卡数量
	 * 没有就不展示提示界面
	 */
	private void checkCountByParking(final LongRentParkingBean.DataListEntity parkingBean1) {
		// The loading animation runs until either callback stops it; the request carries the saved
		// token and the lot's id, so parkingBean1 must be non-null.
		startAnimation();
		RequestParams params = new RequestParams();
		params.put("token" , spUtil.getToken());
		params.put("parkingLotId" , parkingBean1.getParkingId());
		OkHttpClientManager.getAsyn(params, "modules/web/cardResoure/CheckCountByParking", new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				stopAnimation();
				showToast("网络请求失败");
			}

			@Override
			public void onResponse(String result, String message, String jsonString) {
				try {
					stopAnimation();
					// A reply for a parking that is no longer the selected marker is ignored.
					if (markerMap.get(currentMarker) != parkingBean1) {
						return;
					}
					// The raw JSON is parsed here instead of using result. A parse failure or a
					// missing data field lands in the catch below, and the panel stays closed.
					CheckCountByParkingBean countByParkingBean = new Gson().fromJson(jsonString , CheckCountByParkingBean.class);
					// showParkingDetail clears the count text, so the count has to be written
					// after it, as the next lines do.
					if (countByParkingBean.success) {
						// 首先突出显示当前点击的停车场marker 启用放大图片
						currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(LeaseMapActivity.this, R.drawable.map_parking_blue_big)));
						// 地图定位到该位置
						mapGoLatlng(currentMarker.getPosition());
						// 展示当前的停车场
						showParkingDetail(parkingBean1);
						bottomNumberTv.setText("可申请长租卡数："+ countByParkingBean.data.availableNum);
					} else {
						// 弹出显示提醒
						DialogUtil.tipDialog(LeaseMapActivity.this ,"提示" ,countByParkingBean.message , null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void locationSuccess(AMapLocation amapLocation) {
		super.locationSuccess(amapLocation);
		stopAnimation();
		// 加载停车场信息
		getParkingData();
		System.out.println("--------------------------:" + amapLocation.getLatitude() + "  " + amapLocation.getLongitude());
	}

	/**
	 * 设置地图的显示样式 定位点样式
	 */
	private void setMap() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationType(5);
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.mipmap.map_my_position));
		myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置定位蓝点精度圆圈的边框颜色的方法。
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置定位蓝点精度圆圈的填充颜色的方法。
		myLocationStyle.strokeWidth(0.1f);// 设置定位蓝点精度圆圈的边框宽度的方法。
		aMap.setMyLocationStyle(myLocationStyle);

		UiSettings mUiSettings = aMap.getUiSettings();
		mUiSettings.setCompassEnabled(false);//指南针
		mUiSettings.setMyLocationButtonEnabled(true);  //设置默认定位按钮
		mUiSettings.setScaleControlsEnabled(false);
		mUiSettings.setZoomControlsEnabled(false);

		//显示定位蓝点
		aMap.setMyLocationEnabled(true);
	}

	@Override
	public void onClick(View view) {
		// Handles the back and search areas of the shared search bar plus the next button.
		// bottomLayout is also registered in initView but has no case here, so taps on it fall to
		// default and do nothing.
		switch (view.getId()) {
			case R.id.public_map_search_backLayout:
				finish();
				break;
			case R.id.public_map_search_searchLayout://搜索
				startActivityForResult(LeaseSearchActivity.newIntent(LeaseMapActivity.this) , GO_SEARCH_RESULT);
				break;
			case R.id.act_map_lease_bottom_nextBtn:
				// 返回选中的停车场
				Intent intent = new Intent();
				// The caller reads the chosen lot from the parkingBean extra.
				intent.putExtra("parkingBean" , parkingBean);
				setResult(RESULT_OK , intent);
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, leaving the map and any selection as they were.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
				case GO_SEARCH_RESULT://搜索结果跳过来
					// 选中该停车场 不论当前是否打开了停车场信息窗口 都先关闭
					closeParkingDetail();
					// Both coordinates fall back to getMyLatlng() when the search screen did not
					// send them.
					String parkingName = data.getStringExtra("parkingName");
					Double positionLat = data.getDoubleExtra("positionLat" , getMyLatlng().latitude);
					Double positionLong = data.getDoubleExtra("positionLong" , getMyLatlng().longitude);
					// 导航到选定的停车场位置地点
					mapGoLatlng(new LatLng(positionLat , positionLong));
					// 呼出选中位置的停车场信息窗口
					for (Map.Entry<Marker, LongRentParkingBean.DataListEntity> entry : markerMap.entrySet() ) {
						LongRentParkingBean.DataListEntity bean = entry.getValue();
						if (bean != null && parkingName.equals(bean.getParkingName())) {
							// 当名称匹配时，将该停车场选中
							currentMarker = entry.getKey();
							// The icon is enlarged at once, but the panel appears only if the
							// count request then succeeds.
							currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(LeaseMapActivity.this , R.drawable.map_parking_blue_big)));
							checkCountByParking(bean);
							break;
						}
					}
					break;
				case GO_CHOOSE_CARD:
					// 长租卡选择界面返回 回传选中的长租卡和停车场
					Intent intent = new Intent();
					// Forwards the chosen card together with the current lot to this screen's
					// caller.
					intent.putExtra("leaseStayBean" , data.getSerializableExtra("leaseStayBean"));
					intent.putExtra("parkingBean" , parkingBean);
					setResult(RESULT_OK , intent);
					finish();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 显示选中停车场的提示窗口
	 * @param bean
	 */
	private void showParkingDetail(LongRentParkingBean.DataListEntity bean) {
		// A null bean leaves the panel untouched.
		if (bean != null) {
			parkingBean = bean;
			// Every lot gets the same fixed label and orange style.
			bottomUpTv.setText("封闭");
			bottomUpTv.setBackgroundResource(R.drawable.edge_orange_f0);
			bottomUpTv.setTextColor(getResources().getColor(R.color.orange_f0));
			bottomLayout.setVisibility(View.VISIBLE);
			bottomNameTv.setText(bean.getParkingName());
			// 显示距离
			LatLng fromPoint = getMyLatlng();
			LatLng toPoint = new LatLng(bean.getPositionLat(), bean.getPositionLong());
			// AMapUtils.calculateLineDistance gives the straight-line distance in metres from the
			// user's position, which StringUtil.distanceFormat turns into display text.
			float distance = AMapUtils.calculateLineDistance(fromPoint, toPoint);
			String distanceStr = "" + distance;
			if (!TextUtils.isEmpty(distanceStr)) {
				distanceStr = StringUtil.distanceFormat(distance);
			} else {
				distanceStr = "--";
			}
			// 显示地址
			if (TextUtils.isEmpty(bean.getAddress())) {
				bottomAddressTv.setVisibility(View.GONE);
			} else {
				bottomAddressTv.setVisibility(View.VISIBLE);
				bottomAddressTv.setText(bean.getAddress());
			}
			bottomDistanceTv.setText("距离您  " + distanceStr);

			// The count is cleared so the previous lot's value does not linger;
			// checkCountByParking fills it in after this call.
			bottomNumberTv.setText("");
		}
	}

	/**
	 * 触发事件 关闭停车场的提示窗口
	 */
	private void closeParkingDetail() {
		// Hides the panel and shrinks the selected marker.
		bottomLayout.setVisibility(View.GONE);//将浮层关闭
		if (currentMarker != null) {
			currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(LeaseMapActivity.this, R.drawable.map_parking_blue)));//将点关闭
		}
	}

	/**
	 * 获取停车场位置数据的请求
	 */
	private void getParkingData() {
		RequestParams params = new RequestParams();
		// Uses the coordinates stored in SpUtil, with X sent as longitude and Y as latitude, plus
		// a fixed radius.
		params.put("positionLong" , "" + SpUtil.getInstance(this).getCoordinateX());
		params.put("positionLat" , "" + SpUtil.getInstance(this).getCoordinateY());
		params.put("radius" , "200000");
		OkHttpClientManager.getAsyn(params, "modules/longRent/type/AppGetParkListForLongRenta", new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				showToast("网络请求失败");
			}

			@Override
			public void onResponse(String result, String message, String jsonString) {
				LongRentParkingBean longRentParkingBean = GsonUtil.jsonToClass(jsonString, LongRentParkingBean.class);
				if ("SUCCESS".equals(result)) {
					List<LongRentParkingBean.DataListEntity> parkingBeanList = longRentParkingBean == null ? null : longRentParkingBean.getDataList();
					// A missing or empty list leaves the existing markers in place. Otherwise the
					// old markers are removed from the map and from markerMap before the new set
					// is drawn.
					if (parkingBeanList != null && !parkingBeanList.isEmpty()) {
						// 清空旧的标记
						markerMap.clear();
						aMap.clear();
						for (LongRentParkingBean.DataListEntity bean : parkingBeanList) {
							// 标记停车场到地图中
							addParkingMark(bean);
						}
					}
				} else {
					showToast(message);
				}
			}
		});
	}

	/**
	 * 地图跳转到latlng
	 *
	 * @param latLng
	 */
	private void mapGoLatlng(LatLng latLng) {
		if (latLng != null) {
			// Tilt and bearing are reset to 0 on every jump, and the zoom to DEFAULT_ZOOM.
			aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
					new CameraPosition(latLng, DEFAULT_ZOOM, 0, 0)));
		}
	}

	/**
	 * 向地图中添加一个停车场Marker
	 * @param bean
	 */
	private void addParkingMark(LongRentParkingBean.DataListEntity bean) {
		// Each new marker starts with the small icon and is registered in markerMap, so later taps
		// can find its lot.
		Marker marker = aMap.addMarker(new MarkerOptions()
				.position(new LatLng(bean.getPositionLat(), bean.getPositionLong()))
				.icon(BitmapDescriptorFactory.fromBitmap(AppUtil.drawableToBitmap(LeaseMapActivity.this, R.drawable.map_parking_blue))));
		markerMap.put(marker, bean);
	}

	/**
	 * 以下是地图控件必须做的生命周期
	 */
	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}
}
