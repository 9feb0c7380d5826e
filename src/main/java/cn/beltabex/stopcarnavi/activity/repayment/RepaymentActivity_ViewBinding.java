/*
 * Connects the repayment screen's fields to its layout. The constructor finds each id under source
 * and assigns it to the matching package-private field of target. unbind sets every such field
 * back to null and drops the target, so a second call fails.
 */
package cn.beltabex.stopcarnavi.activity.repayment;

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

public class RepaymentActivity_ViewBinding<T extends RepaymentActivity> implements Unbinder {
  /**
   * Holds the screen being bound; unbind sets it to null.
   */
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or is not of the given class, so
   * a layout that lacks any of these twelve views fails at bind time. The quoted field name is
   * used in that error message.
   */
  @UiThread
  public RepaymentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.act_repayment_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.act_repayment_amountTv, "field 'amountTv'", TextView.class);
    target.aliIv = Utils.findRequiredViewAsType(source, R.id.act_repayment_aliIv, "field 'aliIv'", ImageView.class);
    target.aliLayout = Utils.findRequiredViewAsType(source, R.id.act_repayment_aliLayout, "field 'aliLayout'", LinearLayout.class);
    target.wxIv = Utils.findRequiredViewAsType(source, R.id.act_repayment_wxIv, "field 'wxIv'", ImageView.class);
    target.wxLayout = Utils.findRequiredViewAsType(source, R.id.act_repayment_wxLayout, "field 'wxLayout'", LinearLayout.class);
    target.beltabexIv = Utils.findRequiredViewAsType(source, R.id.act_repayment_beltabexIv, "field 'beltabexIv'", ImageView.class);
    target.beltabexLayout = Utils.findRequiredViewAsType(source, R.id.act_repayment_beltabexLayout, "field 'beltabexLayout'", LinearLayout.class);
    target.accountHintTv = Utils.findRequiredViewAsType(source, R.id.act_repayment_accountHintTv, "field 'accountHintTv'", TextView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.act_repayment_accountTv, "field 'accountTv'", TextView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.act_repayment_commitBtn, "field 'commitBtn'", LinearLayout.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.act_repayment_commitTv, "field 'commitTv'", TextView.class);
  }

  /**
   * Throws IllegalStateException if called again after the bindings are cleared. Clearing target
   * last is what makes that check work.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.amountTv = null;
    target.aliIv = null;
    target.aliLayout = null;
    target.wxIv = null;
    target.wxLayout = null;
    target.beltabexIv = null;
    target.beltabexLayout = null;
    target.accountHintTv = null;
    target.accountTv = null;
    target.commitBtn = null;
    target.commitTv = null;

    this.target = null;
  }
}
