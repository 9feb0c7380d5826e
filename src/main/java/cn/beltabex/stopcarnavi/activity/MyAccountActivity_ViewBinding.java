/*
 * Connects a MyAccountActivity to its layout. The constructor looks up fifteen views in the source
 * view by resource id and stores each one in a field of the target. unbind clears the same fields
 * so the activity no longer holds them. Each lookup goes through ButterKnife's Utils, which throws
 * if an id is absent or the view has another type, and names the field in its message. A binding
 * can be unbound only once, because unbind drops the target reference and a second call throws.
 */
package cn.beltabex.stopcarnavi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  protected T target;

  @UiThread
  public MyAccountActivity_ViewBinding(T target, View source) {
    this.target = target;

    // backIv is looked up as a LinearLayout, so the field on the activity must have a type that a
    // LinearLayout can be assigned to.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'backIv'", LinearLayout.class);
    target.messageIv = Utils.findRequiredViewAsType(source, R.id.act_myaccount_messageIv, "field 'messageIv'", ImageView.class);
    target.setIv = Utils.findRequiredViewAsType(source, R.id.act_myaccount_setIv, "field 'setIv'", ImageView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.act_myaccount_phoneTv, "field 'phoneTv'", TextView.class);
    target.balanceText = Utils.findRequiredViewAsType(source, R.id.act_balance_text, "field 'balanceText'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.act_myaccount_moneyTv, "field 'moneyTv'", TextView.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.act_myaccount_couponTv, "field 'couponTv'", TextView.class);
    target.topupTv = Utils.findRequiredViewAsType(source, R.id.act_myaccount_topupTv, "field 'topupTv'", TextView.class);
    target.refundTv = Utils.findRequiredViewAsType(source, R.id.act_myaccount_refundTv, "field 'refundTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.act_myaccount_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.orderLayout = Utils.findRequiredViewAsType(source, R.id.act_myaccount_orderLayout, "field 'orderLayout'", LinearLayout.class);
    target.carLayout = Utils.findRequiredViewAsType(source, R.id.act_myaccount_carLayout, "field 'carLayout'", LinearLayout.class);
    target.invoiceLayout = Utils.findRequiredViewAsType(source, R.id.act_myaccount_invoiceLayout, "field 'invoiceLayout'", LinearLayout.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.act_myaccount_couponLayout, "field 'couponLayout'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.act_myaccount_gridview, "field 'gridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after the first one has set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.messageIv = null;
    target.setIv = null;
    target.phoneTv = null;
    target.balanceText = null;
    target.moneyTv = null;
    target.couponTv = null;
    target.topupTv = null;
    target.refundTv = null;
    target.refreshLayout = null;
    target.orderLayout = null;
    target.carLayout = null;
    target.invoiceLayout = null;
    target.couponLayout = null;
    target.gridview = null;

    // Clearing target last makes any later unbind call fail at the check above, after all the view
    // fields are already null.
    this.target = null;
  }
}
