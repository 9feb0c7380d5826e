/*
 * Connects the four annotated view fields of MapWalkActivity to their views and clears them again.
 * The constructor looks up each id in source and casts it to the field's type.
 * Utils.findRequiredViewAsType throws when a view is missing or has another type, and its message
 * names the field.
 */
package cn.beltabex.stopcarnavi.activity.map;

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

public class MapWalkActivity_ViewBinding<T extends MapWalkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MapWalkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.act_map_walk_map, "field 'mMapView'", MapView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.act_map_walk_bottom_distanceTv, "field 'distanceTv'", TextView.class);
    target.driveBtn = Utils.findRequiredViewAsType(source, R.id.act_map_walk_bottom_driveBtn, "field 'driveBtn'", ImageView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.act_map_walk_bottomLayout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.distanceTv = null;
    target.driveBtn = null;
    target.bottomLayout = null;

    this.target = null;
  }
}
