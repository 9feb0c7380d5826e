/*
 * Connects DedicatedBerthMapActivity's view fields to the views in its layout, and releases them
 * again. The constructor finds each view by id inside source. findRequiredViewAsType throws if a
 * view is missing or has a different type, and names the field in its message. unbind clears every
 * field and the stored target, so a second call throws IllegalStateException.
 */
package cn.beltabex.stopcarnavi.activity.dedicatedberth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.amap.api.maps.MapView;

public class DedicatedBerthMapActivity_ViewBinding<T extends DedicatedBerthMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DedicatedBerthMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.act_map_dedicated_berth_map, "field 'mMapView'", MapView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.act_map_dedicated_berth_back, "field 'backBtn'", RelativeLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.act_map_dedicated_berth_searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.act_map_dedicated_berth_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.bottomNameTv = Utils.findRequiredViewAsType(source, R.id.act_map_dedicated_berth_bottom_nameTv, "field 'bottomNameTv'", TextView.class);
    target.bottomAddressTv = Utils.findRequiredViewAsType(source, R.id.act_map_dedicated_berth_bottom_addressTv, "field 'bottomAddressTv'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.act_map_dedicated_berth_bottom_nextBtn, "field 'nextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.backBtn = null;
    target.searchLayout = null;
    target.bottomLayout = null;
    target.bottomNameTv = null;
    target.bottomAddressTv = null;
    target.nextBtn = null;

    this.target = null;
  }
}
