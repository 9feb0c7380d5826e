/*
 * Connects a ReserveMapActivity's view fields and colour fields to its layout, and later releases
 * them. The constructor looks up each field's view by id inside the source view and casts it to
 * the field's declared type. It then resolves three colour resources through the source context's
 * resources and theme. unbind clears every view field and then the stored target. It must follow
 * the constructor and may run only once, because a second call finds the target null and throws.
 * The three colour fields are plain ints and are left untouched by unbind.
 */
package cn.beltabex.stopcarnavi.activity.berthreserve;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.amap.api.maps.TextureMapView;

public class ReserveMapActivity_ViewBinding<T extends ReserveMapActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * View lookups and assignments to the activity's fields must happen on the main thread.
   */
  @UiThread
  public ReserveMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error, so a layout missing any of these
    // ids fails at bind time rather than later with a null field.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.activity_map_map, "field 'mMapView'", TextureMapView.class);
    target.screenBtn = Utils.findRequiredViewAsType(source, R.id.activity_map_screenBtn, "field 'screenBtn'", ImageView.class);
    target.trafficBtn = Utils.findRequiredViewAsType(source, R.id.activity_map_trafficBtn, "field 'trafficBtn'", LinearLayout.class);
    target.trafficIv = Utils.findRequiredViewAsType(source, R.id.activity_map_trafficIv, "field 'trafficIv'", ImageView.class);
    target.locationBtn = Utils.findRequiredViewAsType(source, R.id.activity_map_locationBtn, "field 'locationBtn'", LinearLayout.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.activity_map_refreshBtn, "field 'refreshBtn'", LinearLayout.class);
    target.offlineBtn = Utils.findRequiredViewAsType(source, R.id.activity_map_offlineBtn, "field 'offlineBtn'", LinearLayout.class);
    target.offlineIv = Utils.findRequiredViewAsType(source, R.id.activity_map_offlineIv, "field 'offlineIv'", ImageView.class);
    target.offlineProgress = Utils.findRequiredViewAsType(source, R.id.activity_map_offlineProgress, "field 'offlineProgress'", ProgressBar.class);
    target.radarBtn = Utils.findRequiredViewAsType(source, R.id.activity_map_radarBtn, "field 'radarBtn'", LinearLayout.class);
    target.radarIv = Utils.findRequiredViewAsType(source, R.id.activity_map_radarIv, "field 'radarIv'", ImageView.class);
    // The bottom panel and the text views after it hold the selected parking lot's details, such
    // as its name, address, distance, berth counts and remark.
    target.bottomReserveParkingLayout = Utils.findRequiredViewAsType(source, R.id.act_map_parking_bottom_layout, "field 'bottomReserveParkingLayout'", LinearLayout.class);
    target.activityMapSetting = Utils.findRequiredViewAsType(source, R.id.activity_map_setting, "field 'activityMapSetting'", LinearLayout.class);
    target.activityMapRoad = Utils.findRequiredViewAsType(source, R.id.activity_map_road, "field 'activityMapRoad'", LinearLayout.class);
    target.iv_road = Utils.findRequiredViewAsType(source, R.id.iv_road, "field 'iv_road'", ImageView.class);
    target.publicMapSearchBackLayout = Utils.findRequiredViewAsType(source, R.id.public_map_search_backLayout, "field 'publicMapSearchBackLayout'", RelativeLayout.class);
    target.publicMapSearchSearchTv = Utils.findRequiredViewAsType(source, R.id.public_map_search_searchTv, "field 'publicMapSearchSearchTv'", TextView.class);
    target.publicMapSearchSearchLayout = Utils.findRequiredViewAsType(source, R.id.public_map_search_searchLayout, "field 'publicMapSearchSearchLayout'", LinearLayout.class);
    target.tvParkingName = Utils.findRequiredViewAsType(source, R.id.tv_parking_name, "field 'tvParkingName'", TextView.class);
    target.tvParkingAdress = Utils.findRequiredViewAsType(source, R.id.tv_parking_adress, "field 'tvParkingAdress'", TextView.class);
    target.tvParkingDistance = Utils.findRequiredViewAsType(source, R.id.tv_parking_distance, "field 'tvParkingDistance'", TextView.class);
    target.tvTotalBerth = Utils.findRequiredViewAsType(source, R.id.tv_total_berth, "field 'tvTotalBerth'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tv_reserve_berth = Utils.findRequiredViewAsType(source, R.id.tv_reserve_berth, "field 'tv_reserve_berth'", TextView.class);
    target.tv_navi = Utils.findRequiredViewAsType(source, R.id.tv_navi, "field 'tv_navi'", TextView.class);
    target.tv_reserve_rule = Utils.findRequiredViewAsType(source, R.id.tv_reserve_rule, "field 'tv_reserve_rule'", TextView.class);
    target.tvFreeBerth = Utils.findRequiredViewAsType(source, R.id.tv_free_berth, "field 'tvFreeBerth'", TextView.class);
    target.pbRefreshBerth = Utils.findRequiredViewAsType(source, R.id.pb_refresh_berth, "field 'pbRefreshBerth'", ProgressBar.class);
    target.tvRefreshBerthTime = Utils.findRequiredViewAsType(source, R.id.tv_refresh_berth_time, "field 'tvRefreshBerthTime'", TextView.class);
    target.tvTotalFreeBerth = Utils.findRequiredViewAsType(source, R.id.tv_total_free_berth, "field 'tvTotalFreeBerth'", TextView.class);
    target.ll_free_berth_num = Utils.findRequiredViewAsType(source, R.id.ll_free_berth_num, "field 'll_free_berth_num'", LinearLayout.class);

    // Colours come from the source view's context, so theme-dependent colour values follow the
    // theme that context carries.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Each resolved colour is a packed ARGB int, so it can be applied directly as a text or tint
    // colour.
    target.colorBlack66 = Utils.getColor(res, theme, R.color.black_66);
    target.colorGreen = Utils.getColor(res, theme, R.color.green);
    target.colorRed = Utils.getColor(res, theme, R.color.red);
  }

  /**
   * Any subclass that overrides unbind must call this implementation so its fields get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one made after the target was cleared, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the view tree, so later code sees null
    // rather than detached views.
    target.mMapView = null;
    target.screenBtn = null;
    target.trafficBtn = null;
    target.trafficIv = null;
    target.locationBtn = null;
    target.refreshBtn = null;
    target.offlineBtn = null;
    target.offlineIv = null;
    target.offlineProgress = null;
    target.radarBtn = null;
    target.radarIv = null;
    target.bottomReserveParkingLayout = null;
    target.activityMapSetting = null;
    target.activityMapRoad = null;
    target.iv_road = null;
    target.publicMapSearchBackLayout = null;
    target.publicMapSearchSearchTv = null;
    target.publicMapSearchSearchLayout = null;
    target.tvParkingName = null;
    target.tvParkingAdress = null;
    target.tvParkingDistance = null;
    target.tvTotalBerth = null;
    target.tvRemark = null;
    target.tv_reserve_berth = null;
    target.tv_navi = null;
    target.tv_reserve_rule = null;
    target.tvFreeBerth = null;
    target.pbRefreshBerth = null;
    target.tvRefreshBerthTime = null;
    target.tvTotalFreeBerth = null;
    target.ll_free_berth_num = null;

    // The target is cleared last, after all its fields, so the guard above catches any further
    // call.
    this.target = null;
  }
}
