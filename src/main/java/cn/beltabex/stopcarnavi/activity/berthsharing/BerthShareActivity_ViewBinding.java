/*
 * Connects each view field of BerthShareActivity to its view in the layout by id, and clears those
 * fields again on unbind. The constructor runs once when the activity is bound. unbind may follow
 * only once, because it nulls the target and a second call throws.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class BerthShareActivity_ViewBinding<T extends BerthShareActivity> implements Unbinder {
  /**
   * Kept so that unbind can reach the activity's fields; it is set to null once unbind finishes.
   */
  protected T target;

  @UiThread
  public BerthShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type, or ButterKnife throws an error that names
    // the field from the description string.
    target.parkingNameTv = Utils.findRequiredViewAsType(source, R.id.act_berth_share_parkingNameTv, "field 'parkingNameTv'", TextView.class);
    target.berthNameTv = Utils.findRequiredViewAsType(source, R.id.act_berth_share_berthNameTv, "field 'berthNameTv'", TextView.class);
    target.berthDesLayout = Utils.findRequiredViewAsType(source, R.id.act_berth_share_berthDesLayout, "field 'berthDesLayout'", LinearLayout.class);
    target.berthDesTv = Utils.findRequiredViewAsType(source, R.id.act_berth_share_berthDesTv, "field 'berthDesTv'", TextView.class);
    target.berthDesIv = Utils.findRequiredViewAsType(source, R.id.act_berth_share_berthDesIv, "field 'berthDesIv'", ImageView.class);
    target.startDateTv = Utils.findRequiredViewAsType(source, R.id.act_berth_share_startDateTv, "field 'startDateTv'", TextView.class);
    target.startDateLayout = Utils.findRequiredViewAsType(source, R.id.act_berth_share_startDateLayout, "field 'startDateLayout'", LinearLayout.class);
    target.endDateTv = Utils.findRequiredViewAsType(source, R.id.act_berth_share_endDateTv, "field 'endDateTv'", TextView.class);
    target.endDateLayout = Utils.findRequiredViewAsType(source, R.id.act_berth_share_endDateLayout, "field 'endDateLayout'", LinearLayout.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.act_berth_share_startTimeTv, "field 'startTimeTv'", TextView.class);
    target.startTimeLayout = Utils.findRequiredViewAsType(source, R.id.act_berth_share_startTimeLayout, "field 'startTimeLayout'", LinearLayout.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.act_berth_share_endTimeTv, "field 'endTimeTv'", TextView.class);
    target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.act_berth_share_endTimeLayout, "field 'endTimeLayout'", LinearLayout.class);
    target.monthIv = Utils.findRequiredViewAsType(source, R.id.act_berth_share_monthIv, "field 'monthIv'", ImageView.class);
    target.monthLayout = Utils.findRequiredViewAsType(source, R.id.act_berth_share_monthLayout, "field 'monthLayout'", LinearLayout.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.act_berth_share_commitBtn, "field 'commitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and fails rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping every view reference lets the views be collected even while the activity object is
    // still reachable.
    target.parkingNameTv = null;
    target.berthNameTv = null;
    target.berthDesLayout = null;
    target.berthDesTv = null;
    target.berthDesIv = null;
    target.startDateTv = null;
    target.startDateLayout = null;
    target.endDateTv = null;
    target.endDateLayout = null;
    target.startTimeTv = null;
    target.startTimeLayout = null;
    target.endTimeTv = null;
    target.endTimeLayout = null;
    target.monthIv = null;
    target.monthLayout = null;
    target.commitBtn = null;

    this.target = null;
  }
}
