/*
 * Wires ParkingMapActivity's map view, bottom information panel, filter controls and action
 * buttons to views found under a root view, and clears them on unbind. The constructor looks up
 * twenty views by id, checks each against the declared widget type and assigns it into the
 * target's field. Any missing id or mismatched type throws an IllegalStateException that names the
 * field. unbind() nulls the same twenty fields and then the target reference, so a second call
 * throws.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.amap.api.maps.MapView;

public class ParkingMapActivity_ViewBinding<T extends ParkingMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ParkingMapActivity_ViewBinding(T target, View source) {
    // The target is stored before any lookup. If a lookup throws part way through, the fields set
    // before the failing one stay assigned.
    this.target = target;

    // The map view is bound as a plain field like the rest; nothing in this class forwards the
    // activity's lifecycle calls to it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.act_map_parking_map, "field 'mMapView'", MapView.class);
    target.entranceIv = Utils.findRequiredViewAsType(source, R.id.act_map_parking_entranceIv, "field 'entranceIv'", ImageView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.act_map_parking_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.bottomNameTv = Utils.findRequiredViewAsType(source, R.id.activity_map_bottom_nameTv, "field 'bottomNameTv'", TextView.class);
    target.bottomFeeTv = Utils.findRequiredViewAsType(source, R.id.activity_map_bottom_feeTv, "field 'bottomFeeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.activity_map_bottom_addressTv, "field 'addressTv'", TextView.class);
    target.bottomDistanceTv = Utils.findRequiredViewAsType(source, R.id.activity_map_bottom_distanceTv, "field 'bottomDistanceTv'", TextView.class);
    target.bottomDistanceHintTv = Utils.findRequiredViewAsType(source, R.id.activity_map_bottom_distance_hintTv, "field 'bottomDistanceHintTv'", TextView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.activity_map_bottom_emptyTv, "field 'emptyTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.activity_map_bottom_totalTv, "field 'totalTv'", TextView.class);
    target.screenLayout = Utils.findRequiredViewAsType(source, R.id.activity_map_bottom_screenLayout, "field 'screenLayout'", LinearLayout.class);
    target.screenTv = Utils.findRequiredViewAsType(source, R.id.activity_map_bottom_screenTv, "field 'screenTv'", TextView.class);
    target.screenIv = Utils.findRequiredViewAsType(source, R.id.activity_map_bottom_screenIv, "field 'screenIv'", ImageView.class);
    // bottomDriveBtn and refreshBtn below are buttons in name only: they are bound as an ImageView
    // and a LinearLayout. Any click handling is attached to those widget types.
    target.bottomDriveBtn = Utils.findRequiredViewAsType(source, R.id.activity_map_bottom_driveBtn, "field 'bottomDriveBtn'", ImageView.class);
    // These three ids use an item_ prefix, unlike their activity_ siblings. They are still looked
    // up under the same source view, so that view's hierarchy must contain them or binding fails.
    target.bottomParkingLayout = Utils.findRequiredViewAsType(source, R.id.item_map_bottom_parkingLayout, "field 'bottomParkingLayout'", LinearLayout.class);
    target.bottomOrderIv = Utils.findRequiredViewAsType(source, R.id.item_map_bottom_orderIv, "field 'bottomOrderIv'", ImageView.class);
    target.bottomOrderContainer = Utils.findRequiredViewAsType(source, R.id.item_map_bottom_orderContainer, "field 'bottomOrderContainer'", LinearLayout.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.act_map_parking_map_refreshBtn, "field 'refreshBtn'", LinearLayout.class);
    target.tvNavi = Utils.findRequiredViewAsType(source, R.id.tv_navi, "field 'tvNavi'", TextView.class);
    target.tvReserveBerth = Utils.findRequiredViewAsType(source, R.id.tv_reserve_berth, "field 'tvReserveBerth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null only drops this reference to the view. The map view gets no pause
    // or destroy call from here.
    target.mMapView = null;
    target.entranceIv = null;
    target.bottomLayout = null;
    target.bottomNameTv = null;
    target.bottomFeeTv = null;
    target.addressTv = null;
    target.bottomDistanceTv = null;
    target.bottomDistanceHintTv = null;
    target.emptyTv = null;
    target.totalTv = null;
    target.screenLayout = null;
    target.screenTv = null;
    target.screenIv = null;
    target.bottomDriveBtn = null;
    target.bottomParkingLayout = null;
    target.bottomOrderIv = null;
    target.bottomOrderContainer = null;
    target.refreshBtn = null;
    target.tvNavi = null;
    target.tvReserveBerth = null;

    // Clearing the target last is what makes the guard above reject any later call.
    this.target = null;
  }
}
