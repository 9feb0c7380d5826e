/*
 * Connects the result screen's fields to its layout. The constructor finds each of the nine view
 * ids under source and assigns it to the matching package-private field of target. unbind clears
 * those fields and the target, and a repeated unbind throws.
 */
package cn.beltabex.stopcarnavi.activity.repayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class RepaymentResultActivity_ViewBinding<T extends RepaymentResultActivity> implements Unbinder {
  protected T target;

  /**
   * Any id that is missing, or found with the wrong view class, throws here. The quoted field name
   * is used in that error message.
   */
  @UiThread
  public RepaymentResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.resultIv = Utils.findRequiredViewAsType(source, R.id.act_repayment_resultIv, "field 'resultIv'", ImageView.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.act_repayment_resultTv, "field 'resultTv'", TextView.class);
    target.resultDesTv = Utils.findRequiredViewAsType(source, R.id.act_repayment_result_desTv, "field 'resultDesTv'", TextView.class);
    target.successMoneyTv = Utils.findRequiredViewAsType(source, R.id.act_repayment_result_successMoneyTv, "field 'successMoneyTv'", TextView.class);
    target.successTimeTv = Utils.findRequiredViewAsType(source, R.id.act_repayment_result_successTimeTv, "field 'successTimeTv'", TextView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.act_repayment_result_successLayout, "field 'successLayout'", LinearLayout.class);
    target.repayTv = Utils.findRequiredViewAsType(source, R.id.act_repayment_result_repayTv, "field 'repayTv'", TextView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.act_repayment_result_backTv, "field 'backTv'", TextView.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.act_repayment_result_failLayout, "field 'failLayout'", LinearLayout.class);
  }

  /**
   * target is read once and checked; it is cleared last, so a second call fails with "Bindings
   * already cleared." instead of setting the fields to null again.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.resultIv = null;
    target.resultTv = null;
    target.resultDesTv = null;
    target.successMoneyTv = null;
    target.successTimeTv = null;
    target.successLayout = null;
    target.repayTv = null;
    target.backTv = null;
    target.failLayout = null;

    this.target = null;
  }
}
