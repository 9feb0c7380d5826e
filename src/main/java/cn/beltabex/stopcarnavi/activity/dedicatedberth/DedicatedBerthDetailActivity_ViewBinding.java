/*
 * Binds the nine views of the berth detail screen into the fields of DedicatedBerthDetailActivity
 * by id, and clears them on unbind. The constructor throws if any id is missing or has the wrong
 * type. unbind nulls every field and then the target, and a second unbind throws
 * IllegalStateException.
 */
package cn.beltabex.stopcarnavi.activity.dedicatedberth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class DedicatedBerthDetailActivity_ViewBinding<T extends DedicatedBerthDetailActivity> implements Unbinder {
  /**
   * Non-null until unbind; null marks that the bindings were cleared.
   */
  protected T target;

  @UiThread
  public DedicatedBerthDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The class must match, because the activity calls setRefreshing and setOnRefreshListener on
    // this field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_detail_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_detail_statusTv, "field 'statusTv'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_detail_container, "field 'container'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_detail_imageView, "field 'imageView'", ImageView.class);
    target.contractLayout = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_detail_contractLayout, "field 'contractLayout'", LinearLayout.class);
    target.copyTv = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_detail_copyTv, "field 'copyTv'", TextView.class);
    target.processTv = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_detail_processTv, "field 'processTv'", TextView.class);
    target.remarkLayout = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_detail_remarkLayout, "field 'remarkLayout'", LinearLayout.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_detail_remarkTv, "field 'remarkTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.statusTv = null;
    target.container = null;
    target.imageView = null;
    target.contractLayout = null;
    target.copyTv = null;
    target.processTv = null;
    target.remarkLayout = null;
    target.remarkTv = null;

    // Cleared last, so a repeated call fails the check above.
    this.target = null;
  }
}
