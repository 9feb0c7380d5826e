/*
 * Looks up the eight views of TopUpResultActivity under a root view and stores them in its fields,
 * and unbind clears them all.
 */
package cn.beltabex.stopcarnavi.activity.topup;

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

/**
 * The type parameter lets a binding for a subclass of TopUpResultActivity reuse these field
 * assignments.
 */
public class TopUpResultActivity_ViewBinding<T extends TopUpResultActivity> implements Unbinder {
  protected T target;

  /**
   * The constructor must run on the UI thread with source being the inflated layout. Every lookup
   * is required, so a missing or wrongly typed view throws here rather than failing later.
   */
  @UiThread
  public TopUpResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleIv = Utils.findRequiredViewAsType(source, R.id.act_topup_result_titleIv, "field 'titleIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.act_topup_result_titleTv, "field 'titleTv'", TextView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.act_topup_result_successLayout, "field 'successLayout'", LinearLayout.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.act_topup_result_moneyTv, "field 'moneyTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.act_topup_result_timeTv, "field 'timeTv'", TextView.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.act_topup_result_failLayout, "field 'failLayout'", LinearLayout.class);
    target.blueBtn = Utils.findRequiredViewAsType(source, R.id.act_topup_result_blueBtn, "field 'blueBtn'", Button.class);
    target.whiteBtn = Utils.findRequiredViewAsType(source, R.id.act_topup_result_whiteBtn, "field 'whiteBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleIv = null;
    target.titleTv = null;
    target.successLayout = null;
    target.moneyTv = null;
    target.timeTv = null;
    target.failLayout = null;
    target.blueBtn = null;
    target.whiteBtn = null;

    // Dropping the reference to the activity means this binding no longer keeps it in memory after
    // unbinding.
    this.target = null;
  }
}
