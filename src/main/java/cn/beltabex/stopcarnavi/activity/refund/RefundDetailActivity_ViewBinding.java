/*
 * Connects the refund detail screen's views to the fields of a RefundDetailActivity and later
 * releases them. The constructor looks up each view by its resource id in the given root view and
 * stores it in the target's field. unbind() sets all sixteen of those fields to null and then
 * drops the target. It must run after the constructor and only once, because a second call throws.
 */
package cn.beltabex.stopcarnavi.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

/**
 * The type parameter lets a subclass of RefundDetailActivity be bound through the same fields.
 */
public class RefundDetailActivity_ViewBinding<T extends RefundDetailActivity> implements Unbinder {
  /**
   * Null after unbind(), and unbind() checks it to detect a repeated call.
   */
  protected T target;

  /**
   * Runs on the UI thread because it reads the view hierarchy. Each required lookup fails at once
   * if an id is absent or the view has another type, so a layout change surfaces here rather than
   * as a later NullPointerException.
   */
  @UiThread
  public RefundDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is only the description used in the failure message when the lookup
    // fails.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.act_refund_detail_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.item_refund_detailLayout, "field 'detailLayout'", LinearLayout.class);
    target.confirmLayout = Utils.findRequiredViewAsType(source, R.id.item_refund_confirmLayout, "field 'confirmLayout'", LinearLayout.class);
    target.confirmGatherAmountTv = Utils.findRequiredViewAsType(source, R.id.item_refund_confirm_gatherAmountTv, "field 'confirmGatherAmountTv'", TextView.class);
    target.confirmTradeAmountTv = Utils.findRequiredViewAsType(source, R.id.item_refund_confirm_tradeAmountTv, "field 'confirmTradeAmountTv'", TextView.class);
    target.confirmTradeTimeTv = Utils.findRequiredViewAsType(source, R.id.item_refund_confirm_tradeTimeTv, "field 'confirmTradeTimeTv'", TextView.class);
    target.confirmPayAccountTypeTv = Utils.findRequiredViewAsType(source, R.id.item_refund_confirm_payAccountTypeTv, "field 'confirmPayAccountTypeTv'", TextView.class);
    target.confirmTradeSnTv = Utils.findRequiredViewAsType(source, R.id.item_refund_confirm_tradeSnTv, "field 'confirmTradeSnTv'", TextView.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.item_refund_confirm_commitTv, "field 'commitTv'", TextView.class);
    target.detailTradeAmountTv = Utils.findRequiredViewAsType(source, R.id.item_refund_detail_tradeAmountTv, "field 'detailTradeAmountTv'", TextView.class);
    target.detailTradeTimeTv = Utils.findRequiredViewAsType(source, R.id.item_refund_detail_tradeTimeTv, "field 'detailTradeTimeTv'", TextView.class);
    target.detailPayAccountTypeTv = Utils.findRequiredViewAsType(source, R.id.item_refund_detail_payAccountTypeTv, "field 'detailPayAccountTypeTv'", TextView.class);
    target.detailTradeSnTv = Utils.findRequiredViewAsType(source, R.id.item_refund_detail_tradeSnTv, "field 'detailTradeSnTv'", TextView.class);
    target.detailReasonTv = Utils.findRequiredViewAsType(source, R.id.item_refund_detail_reasonTv, "field 'detailReasonTv'", TextView.class);
    // The reason text and its container are bound separately from detailReasonTv, so the activity
    // can show or hide the whole reason row apart from that label.
    target.tvItemRefundDetailReason = Utils.findRequiredViewAsType(source, R.id.tv_item_refund_detail_reason, "field 'tvItemRefundDetailReason'", TextView.class);
    target.llItemRefundDetailReason = Utils.findRequiredViewAsType(source, R.id.ll_item_refund_detail_reason, "field 'llItemRefundDetailReason'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before the null check, so the check and the clearing below use
    // the same value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.detailLayout = null;
    target.confirmLayout = null;
    target.confirmGatherAmountTv = null;
    target.confirmTradeAmountTv = null;
    target.confirmTradeTimeTv = null;
    target.confirmPayAccountTypeTv = null;
    target.confirmTradeSnTv = null;
    target.commitTv = null;
    target.detailTradeAmountTv = null;
    target.detailTradeTimeTv = null;
    target.detailPayAccountTypeTv = null;
    target.detailTradeSnTv = null;
    target.detailReasonTv = null;
    target.tvItemRefundDetailReason = null;
    target.llItemRefundDetailReason = null;

    // Clearing the reference is what makes a second unbind() throw instead of silently doing
    // nothing.
    this.target = null;
  }
}
