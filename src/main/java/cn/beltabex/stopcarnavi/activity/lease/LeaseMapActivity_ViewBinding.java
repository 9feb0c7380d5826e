/*
 * Assigns the map lease screen's bound fields on a LeaseMapActivity by finding each resource id in
 * the source view and casting it to the field's type; a missing id or wrong view type throws at
 * bind time. No listeners are attached here, because LeaseMapActivity registers its own click
 * handlers in initView. unbind nulls the same eight fields and then the target, so a second call
 * throws.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.amap.api.maps.MapView;

public class LeaseMapActivity_ViewBinding<T extends LeaseMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeaseMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    // LeaseMapActivity.onCreate calls mMapView.onCreate right after binding, so this assignment
    // has to have happened first.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.act_map_lease_map, "field 'mMapView'", MapView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.act_map_lease_bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.bottomNameTv = Utils.findRequiredViewAsType(source, R.id.act_map_lease_bottom_nameTv, "field 'bottomNameTv'", TextView.class);
    target.bottomAddressTv = Utils.findRequiredViewAsType(source, R.id.act_map_lease_bottom_addressTv, "field 'bottomAddressTv'", TextView.class);
    target.bottomDistanceTv = Utils.findRequiredViewAsType(source, R.id.act_map_lease_bottom_distance, "field 'bottomDistanceTv'", TextView.class);
    target.bottomUpTv = Utils.findRequiredViewAsType(source, R.id.act_map_lease_bottom_upTv, "field 'bottomUpTv'", TextView.class);
    target.bottomNumberTv = Utils.findRequiredViewAsType(source, R.id.act_map_lease_bottom_numberTv, "field 'bottomNumberTv'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.act_map_lease_bottom_nextBtn, "field 'nextBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mMapView = null;
    target.bottomLayout = null;
    target.bottomNameTv = null;
    target.bottomAddressTv = null;
    target.bottomDistanceTv = null;
    target.bottomUpTv = null;
    target.bottomNumberTv = null;
    target.nextBtn = null;

    this.target = null;
  }
}
