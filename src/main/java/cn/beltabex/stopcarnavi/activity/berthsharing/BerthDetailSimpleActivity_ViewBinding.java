/*
 * Binds the views of BerthDetailSimpleActivity. The constructor runs from ButterKnife.bind(this)
 * in the activity's onCreate, finds each view by id in the source view and stores it in the
 * matching annotated field of the target. unbind reverses this by nulling every field and dropping
 * the target, and it may run only once.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class BerthDetailSimpleActivity_ViewBinding<T extends BerthDetailSimpleActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  protected T target;

  @UiThread
  public BerthDetailSimpleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // text names the field in that error. All ten lookups must succeed before the activity
    // continues past bind.
    target.parkingNameTv = Utils.findRequiredViewAsType(source, R.id.act_berth_detail_simple_parkingNameTv, "field 'parkingNameTv'", TextView.class);
    target.parkingAddressTv = Utils.findRequiredViewAsType(source, R.id.act_berth_detail_simple_parkingAddressTv, "field 'parkingAddressTv'", TextView.class);
    target.parkingDesTv = Utils.findRequiredViewAsType(source, R.id.act_berth_detail_simple_parkingDesTv, "field 'parkingDesTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.act_berth_detail_simple_dateTv, "field 'dateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.act_berth_detail_simple_timeTv, "field 'timeTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.act_berth_detail_simple_startTimeTv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.act_berth_detail_simple_endTimeTv, "field 'endTimeTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.act_berth_detail_simple_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.carNumberTv = Utils.findRequiredViewAsType(source, R.id.act_berth_detail_simple_carNumberTv, "field 'carNumberTv'", TextView.class);
    target.statusIv = Utils.findRequiredViewAsType(source, R.id.act_berth_detail_simple_statusIv, "field 'statusIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from referencing its views once the bindings are
    // released.
    target.parkingNameTv = null;
    target.parkingAddressTv = null;
    target.parkingDesTv = null;
    target.dateTv = null;
    target.timeTv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.refreshLayout = null;
    target.carNumberTv = null;
    target.statusIv = null;

    this.target = null;
  }
}
