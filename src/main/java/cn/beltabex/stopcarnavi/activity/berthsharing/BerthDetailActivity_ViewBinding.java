/*
 * Connects BerthDetailActivity's view fields to the inflated layout and later releases them. The
 * constructor looks up each view by id under the given root view, casts it to the field's type and
 * stores it in the target. unbind sets the same fields, and the kept target, back to null.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

/**
 * The type parameter lets this binding fill the fields of BerthDetailActivity or of any subclass
 * of it.
 */
public class BerthDetailActivity_ViewBinding<T extends BerthDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Runs on the main thread. Each lookup fails at once if a view is missing or has another type,
   * naming the field in the error, so the layout must hold every one of these ids.
   */
  @UiThread
  public BerthDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.act_berth_list_backIv, "field 'backIv'", ImageView.class);
    target.berthSnTv = Utils.findRequiredViewAsType(source, R.id.act_berth_list_berthSnTv, "field 'berthSnTv'", TextView.class);
    target.parkingNameTv = Utils.findRequiredViewAsType(source, R.id.act_berth_list_parkingNameTv, "field 'parkingNameTv'", TextView.class);
    target.parkingAddressTv = Utils.findRequiredViewAsType(source, R.id.act_berth_list_parkingAddressTv, "field 'parkingAddressTv'", TextView.class);
    target.parkingDesTv = Utils.findRequiredViewAsType(source, R.id.act_berth_list_parkingDesTv, "field 'parkingDesTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.act_berth_list_dateTv, "field 'dateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.act_berth_list_timeTv, "field 'timeTv'", TextView.class);
    target.plateTv = Utils.findRequiredViewAsType(source, R.id.act_berth_list_plateTv, "field 'plateTv'", TextView.class);
    target.monthIv = Utils.findRequiredViewAsType(source, R.id.act_berth_list_monthIv, "field 'monthIv'", ImageView.class);
    target.monthPriceTv = Utils.findRequiredViewAsType(source, R.id.act_berth_list_monthPriceTv, "field 'monthPriceTv'", TextView.class);
    target.monthLayout = Utils.findRequiredViewAsType(source, R.id.act_berth_list_monthLayout, "field 'monthLayout'", LinearLayout.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.act_berth_list_commitBtn, "field 'commitBtn'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.act_berth_list_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.startDateTv = Utils.findRequiredViewAsType(source, R.id.act_berth_list_startDateTv, "field 'startDateTv'", TextView.class);
    target.startDateLayout = Utils.findRequiredViewAsType(source, R.id.act_berth_list_startDateLayout, "field 'startDateLayout'", LinearLayout.class);
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.act_berth_list_endDateTv, "field 'endDateTv'", TextView.class);
    target.endDateLayout = Utils.findRequiredViewAsType(source, R.id.act_berth_list_endDateLayout, "field 'endDateLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because the first one cleared target; the fields nulled here must be
    // the same set the constructor fills.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity must not touch these fields, which now hold null.
    target.backIv = null;
    target.berthSnTv = null;
    target.parkingNameTv = null;
    target.parkingAddressTv = null;
    target.parkingDesTv = null;
    target.dateTv = null;
    target.timeTv = null;
    target.plateTv = null;
    target.monthIv = null;
    target.monthPriceTv = null;
    target.monthLayout = null;
    target.commitBtn = null;
    target.refreshLayout = null;
    target.startDateTv = null;
    target.startDateLayout = null;
    target.endDateTv = null;
    target.endDateLayout = null;

    this.target = null;
  }
}
