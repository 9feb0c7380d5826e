/*
 * Copies each view and color that MapActivity needs from its inflated layout into the activity's
 * fields, and clears the view fields again on teardown. The constructor runs on the UI thread. It
 * looks up every view by resource id under the given root view, casts it to the field's type and
 * stores it straight into the target's fields, so those fields must be non-private and
 * type-compatible. Three color ints are then resolved through the root view's context and theme.
 * unbind() nulls every view field and drops the target, so the constructor must come first and
 * unbind() exactly once after it; a second unbind() throws.
 */
package cn.beltabex.stopcarnavi.activity.map;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.ticker.TickerView;

import com.amap.api.maps.TextureMapView;

/**
 * The type parameter lets any subclass of MapActivity reuse these bindings, and the Unbinder
 * interface lets the owner release every view through one call without knowing the field list.
 */
public class MapActivity_ViewBinding<T extends MapActivity> implements Unbinder {
  /**
   * Holds the activity being bound until unbind() clears it; a null value marks the binding as
   * spent and is what the guard in unbind() checks.
   */
  protected T target;

  /**
   * Must run on the UI thread after the layout holding every id below exists under source. Each
   * lookup is a required one, so if an id is absent from the hierarchy Butter Knife throws an
   * IllegalStateException that names the field using the quoted description. Fields assigned
   * before the failing lookup stay set.
   */
  @UiThread
  public MapActivity_ViewBinding(T target, View source) {
    // Stored first so that unbind() can later reach the same activity.
    this.target = target;

    // The map view is found and cast to TextureMapView; a view of another class under this id
    // fails the cast and throws instead of binding.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.activity_map_map, "field 'mMapView'", TextureMapView.class);
    target.screenBtn = Utils.findRequiredViewAsType(source, R.id.activity_map_screenBtn, "field 'screenBtn'", ImageView.class);
    target.iv_youxuan = Utils.findRequiredViewAsType(source, R.id.iv_youxuan, "field 'iv_youxuan'", ImageView.class);
    target.trafficBtn = Utils.findRequiredViewAsType(source, R.id.activity_map_trafficBtn, "field 'trafficBtn'", LinearLayout.class);
    target.trafficIv = Utils.findRequiredViewAsType(source, R.id.activity_map_trafficIv, "field 'trafficIv'", ImageView.class);
    target.locationBtn = Utils.findRequiredViewAsType(source, R.id.activity_map_locationBtn, "field 'locationBtn'", LinearLayout.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.activity_map_refreshBtn, "field 'refreshBtn'", LinearLayout.class);
    target.offlineBtn = Utils.findRequiredViewAsType(source, R.id.activity_map_offlineBtn, "field 'offlineBtn'", LinearLayout.class);
    target.offlineIv = Utils.findRequiredViewAsType(source, R.id.activity_map_offlineIv, "field 'offlineIv'", ImageView.class);
    target.offlineProgress = Utils.findRequiredViewAsType(source, R.id.activity_map_offlineProgress, "field 'offlineProgress'", ProgressBar.class);
    target.radarBtn = Utils.findRequiredViewAsType(source, R.id.activity_map_radarBtn, "field 'radarBtn'", LinearLayout.class);
    target.radarIv = Utils.findRequiredViewAsType(source, R.id.activity_map_radarIv, "field 'radarIv'", ImageView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.activity_map_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.bottomParkingEntranceLayout = Utils.findRequiredViewAsType(source, R.id.activity_map_bottom_parking_entrance_layout, "field 'bottomParkingEntranceLayout'", LinearLayout.class);
    target.bottomLineLayout = Utils.findRequiredViewAsType(source, R.id.activity_map_line_bottom_layout, "field 'bottomLineLayout'", LinearLayout.class);
    target.ll_search_layout = Utils.findRequiredViewAsType(source, R.id.ll_search_layout, "field 'll_search_layout'", LinearLayout.class);
    target.iv_parking_navi = Utils.findRequiredViewAsType(source, R.id.iv_parking_navi, "field 'iv_parking_navi'", ImageView.class);
    target.bottomLineDriveBtn = Utils.findRequiredViewAsType(source, R.id.activity_map_line_bottom_driveBtn, "field 'bottomLineDriveBtn'", ImageView.class);
    target.iv_parking_car_ic = Utils.findRequiredViewAsType(source, R.id.iv_parking_car_ic, "field 'iv_parking_car_ic'", ImageView.class);
    target.activityMapSetting = Utils.findRequiredViewAsType(source, R.id.activity_map_setting, "field 'activityMapSetting'", LinearLayout.class);
    target.activity_map_recommend = Utils.findRequiredViewAsType(source, R.id.activity_map_recommend, "field 'activity_map_recommend'", LinearLayout.class);
    target.ll_item_line_bg = Utils.findRequiredViewAsType(source, R.id.ll_item_line_bg, "field 'll_item_line_bg'", LinearLayout.class);
    target.activityMapRoad = Utils.findRequiredViewAsType(source, R.id.activity_map_road, "field 'activityMapRoad'", LinearLayout.class);
    target.iv_road = Utils.findRequiredViewAsType(source, R.id.iv_road, "field 'iv_road'", ImageView.class);
    target.tvMapLineBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_map_line_bottom_1, "field 'tvMapLineBottom1'", TextView.class);
    target.tvMapLineBottom2 = Utils.findRequiredViewAsType(source, R.id.tv_map_line_bottom_2, "field 'tvMapLineBottom2'", TextView.class);
    target.tvMapLineBottom3 = Utils.findRequiredViewAsType(source, R.id.tv_map_line_bottom_3, "field 'tvMapLineBottom3'", TextView.class);
    target.tvMapLineBottom4 = Utils.findRequiredViewAsType(source, R.id.tv_map_line_bottom_4, "field 'tvMapLineBottom4'", TextView.class);
    target.tvMapLineBottom5 = Utils.findRequiredViewAsType(source, R.id.tv_map_line_bottom_5, "field 'tvMapLineBottom5'", TextView.class);
    target.publicMapSearchBackLayout = Utils.findRequiredViewAsType(source, R.id.public_map_search_backLayout, "field 'publicMapSearchBackLayout'", RelativeLayout.class);
    target.publicMapSearchSearchTv = Utils.findRequiredViewAsType(source, R.id.public_map_search_searchTv, "field 'publicMapSearchSearchTv'", TextView.class);
    target.publicMapSearchSearchLayout = Utils.findRequiredViewAsType(source, R.id.public_map_search_searchLayout, "field 'publicMapSearchSearchLayout'", LinearLayout.class);
    target.tvParkingName = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'tvParkingName'", TextView.class);
    target.tvParkingAdress = Utils.findRequiredViewAsType(source, R.id.tv_parking_adress, "field 'tvParkingAdress'", TextView.class);
    target.tvParkingDistance = Utils.findRequiredViewAsType(source, R.id.tv_parking_distance, "field 'tvParkingDistance'", TextView.class);
    target.tvParkingEntranceName = Utils.findRequiredViewAsType(source, R.id.tv_parking_entrance_name, "field 'tvParkingEntranceName'", TextView.class);
    target.tvParkingEntranceAdress = Utils.findRequiredViewAsType(source, R.id.tv_parking_entrance_adress, "field 'tvParkingEntranceAdress'", TextView.class);
    target.tvParkingEntranceDistance = Utils.findRequiredViewAsType(source, R.id.tv_parking_entrance_distance, "field 'tvParkingEntranceDistance'", TextView.class);
    target.tvEntranceTotalBerth = Utils.findRequiredViewAsType(source, R.id.tv_entrance_total_berth, "field 'tvEntranceTotalBerth'", TextView.class);
    target.tv_free_berth_num_hint = Utils.findRequiredViewAsType(source, R.id.tv_free_berth_num_hint, "field 'tv_free_berth_num_hint'", TextView.class);
    target.tv_free_berth_num = Utils.findRequiredViewAsType(source, R.id.tv_free_berth_num, "field 'tv_free_berth_num'", TextView.class);
    target.tv_total_berth_num = Utils.findRequiredViewAsType(source, R.id.tv_total_berth_num, "field 'tv_total_berth_num'", TextView.class);
    target.tv_total_berth = Utils.findRequiredViewAsType(source, R.id.tv_total_berth, "field 'tv_total_berth'", TextView.class);
    target.tvEntranceName = Utils.findRequiredViewAsType(source, R.id.tv_entrance_name, "field 'tvEntranceName'", TextView.class);
    target.ivParkingEntranceNavi = Utils.findRequiredViewAsType(source, R.id.iv_parking_entrance_navi, "field 'ivParkingEntranceNavi'", ImageView.class);
    target.ivRunRadar = Utils.findRequiredViewAsType(source, R.id.iv_run_radar, "field 'ivRunRadar'", ImageView.class);
    target.ivMainSearchPoint1 = Utils.findRequiredViewAsType(source, R.id.iv_main_search_point1, "field 'ivMainSearchPoint1'", ImageView.class);
    target.ivMainSearchPoint2 = Utils.findRequiredViewAsType(source, R.id.iv_main_search_point2, "field 'ivMainSearchPoint2'", ImageView.class);
    target.ivMainSearchScanPointer = Utils.findRequiredViewAsType(source, R.id.iv_main_search_scan_pointer, "field 'ivMainSearchScanPointer'", ImageView.class);
    target.rl_bottom_radar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_radar, "field 'rl_bottom_radar'", RelativeLayout.class);
    target.ticker3 = Utils.findRequiredViewAsType(source, R.id.ticker3, "field 'ticker3'", TickerView.class);
    target.pbRefreshBerth = Utils.findRequiredViewAsType(source, R.id.pb_refresh_berth, "field 'pbRefreshBerth'", ProgressBar.class);
    target.tvRefreshBerthTime = Utils.findRequiredViewAsType(source, R.id.tv_refresh_berth_time, "field 'tvRefreshBerthTime'", TextView.class);
    target.tvTotalFreeBerth = Utils.findRequiredViewAsType(source, R.id.tv_total_free_berth, "field 'tvTotalFreeBerth'", TextView.class);
    target.ll_free_berth_num = Utils.findRequiredViewAsType(source, R.id.ll_free_berth_num, "field 'll_free_berth_num'", LinearLayout.class);
    target.llParkingSearchItemText1 = Utils.findRequiredViewAsType(source, R.id.ll_parking_search_item_text1, "field 'llParkingSearchItemText1'", TextView.class);
    // The three underline views use the untyped lookup, so their fields receive a plain View and
    // any view class is accepted for these ids.
    target.llParkingSearchItemUnderLine1 = Utils.findRequiredView(source, R.id.ll_parking_search_item_under_line1, "field 'llParkingSearchItemUnderLine1'");
    target.llParkingSearchItemLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_parking_search_item_layout1, "field 'llParkingSearchItemLayout1'", LinearLayout.class);
    target.llParkingSearchItemText2 = Utils.findRequiredViewAsType(source, R.id.ll_parking_search_item_text2, "field 'llParkingSearchItemText2'", TextView.class);
    target.llParkingSearchItemUnderLine2 = Utils.findRequiredView(source, R.id.ll_parking_search_item_under_line2, "field 'llParkingSearchItemUnderLine2'");
    target.llParkingSearchItemLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_parking_search_item_layout2, "field 'llParkingSearchItemLayout2'", LinearLayout.class);
    target.llParkingSearchItemText3 = Utils.findRequiredViewAsType(source, R.id.ll_parking_search_item_text3, "field 'llParkingSearchItemText3'", TextView.class);
    target.llParkingSearchItemUnderLine3 = Utils.findRequiredView(source, R.id.ll_parking_search_item_under_line3, "field 'llParkingSearchItemUnderLine3'");
    target.llParkingSearchItemLayout3 = Utils.findRequiredViewAsType(source, R.id.ll_parking_search_item_layout3, "field 'llParkingSearchItemLayout3'", LinearLayout.class);
    target.activity_map_search_bottom_layout = Utils.findRequiredViewAsType(source, R.id.activity_map_search_bottom_layout, "field 'activity_map_search_bottom_layout'", LinearLayout.class);
    target.lvMapSearchInfo = Utils.findRequiredViewAsType(source, R.id.lv_map_search_info, "field 'lvMapSearchInfo'", ListView.class);

    // Colors are resolved from the source view's context rather than from the activity directly,
    // so the theme of that context is the one applied below.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Utils.getColor uses the theme where the platform supports themed color lookup. The results
    // are plain ints holding no view reference, which is why unbind() leaves them alone.
    target.colorBlack66 = Utils.getColor(res, theme, R.color.black_66);
    target.colorGreen = Utils.getColor(res, theme, R.color.green);
    target.colorRed = Utils.getColor(res, theme, R.color.red);
  }

  @CallSuper
  @Override public void unbind() {
    // Copied into a local so that the null check and every clearing step below act on one
    // reference.
    T target = this.target;
    // A repeat call finds the target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Each view field is nulled so the activity stops referencing the view hierarchy after
    // teardown. This list mirrors the constructor's assignments one for one, so a new binding
    // added above needs a matching line here.
    target.mMapView = null;
    target.screenBtn = null;
    target.iv_youxuan = null;
    target.trafficBtn = null;
    target.trafficIv = null;
    target.locationBtn = null;
    target.refreshBtn = null;
    target.offlineBtn = null;
    target.offlineIv = null;
    target.offlineProgress = null;
    target.radarBtn = null;
    target.radarIv = null;
    target.bottomLayout = null;
    target.bottomParkingEntranceLayout = null;
    target.bottomLineLayout = null;
    target.ll_search_layout = null;
    target.iv_parking_navi = null;
    target.bottomLineDriveBtn = null;
    target.iv_parking_car_ic = null;
    target.activityMapSetting = null;
    target.activity_map_recommend = null;
    target.ll_item_line_bg = null;
    target.activityMapRoad = null;
    target.iv_road = null;
    target.tvMapLineBottom1 = null;
    target.tvMapLineBottom2 = null;
    target.tvMapLineBottom3 = null;
    target.tvMapLineBottom4 = null;
    target.tvMapLineBottom5 = null;
    target.publicMapSearchBackLayout = null;
    target.publicMapSearchSearchTv = null;
    target.publicMapSearchSearchLayout = null;
    target.tvParkingName = null;
    target.tvParkingAdress = null;
    target.tvParkingDistance = null;
    target.tvParkingEntranceName = null;
    target.tvParkingEntranceAdress = null;
    target.tvParkingEntranceDistance = null;
    target.tvEntranceTotalBerth = null;
    target.tv_free_berth_num_hint = null;
    target.tv_free_berth_num = null;
    target.tv_total_berth_num = null;
    target.tv_total_berth = null;
    target.tvEntranceName = null;
    target.ivParkingEntranceNavi = null;
    target.ivRunRadar = null;
    target.ivMainSearchPoint1 = null;
    target.ivMainSearchPoint2 = null;
    target.ivMainSearchScanPointer = null;
    target.rl_bottom_radar = null;
    target.ticker3 = null;
    target.pbRefreshBerth = null;
    target.tvRefreshBerthTime = null;
    target.tvTotalFreeBerth = null;
    target.ll_free_berth_num = null;
    target.llParkingSearchItemText1 = null;
    target.llParkingSearchItemUnderLine1 = null;
    target.llParkingSearchItemLayout1 = null;
    target.llParkingSearchItemText2 = null;
    target.llParkingSearchItemUnderLine2 = null;
    target.llParkingSearchItemLayout2 = null;
    target.llParkingSearchItemText3 = null;
    target.llParkingSearchItemUnderLine3 = null;
    target.llParkingSearchItemLayout3 = null;
    target.activity_map_search_bottom_layout = null;
    target.lvMapSearchInfo = null;

    // Clearing the reference last both releases the activity and arms the guard against a repeat
    // call.
    this.target = null;
  }
}
