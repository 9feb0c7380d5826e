/*
 * Connects the withdrawal detail screen to its layout through ButterKnife. The constructor looks
 * up eight views in the given source view by id, checks each against its expected type, and stores
 * it in the matching field of the target activity. unbind later nulls those same fields. The
 * constructor must run before unbind, and unbind can succeed only once per binding.
 */
package cn.beltabex.stopcarnavi.activity.withdrawals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class WithdrawalsDetailActivity_ViewBinding<T extends WithdrawalsDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Runs on the UI thread. Each lookup throws if the id is absent from source or the view has
   * another type, and the message names the field being filled.
   */
  @UiThread
  public WithdrawalsDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_detail_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tradeSnTv = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_detail_tradeSnTv, "field 'tradeSnTv'", TextView.class);
    target.tradeAmountTv = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_detail_tradeAmountTv, "field 'tradeAmountTv'", TextView.class);
    target.tradeAmountCNTv = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_detail_tradeAmountCNTv, "field 'tradeAmountCNTv'", TextView.class);
    target.targetAccountNumberTv = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_detail_targetAccountNumberTv, "field 'targetAccountNumberTv'", TextView.class);
    target.targetAccountUserNameTv = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_detail_targetAccountUserNameTv, "field 'targetAccountUserNameTv'", TextView.class);
    target.targetAccountNameTv = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_detail_targetAccountNameTv, "field 'targetAccountNameTv'", TextView.class);
    target.tradeResultTv = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_detail_tradeResultTv, "field 'tradeResultTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the check and the field clears act on one reference. A second call
    // finds null and throws instead of clearing again.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.tradeSnTv = null;
    target.tradeAmountTv = null;
    target.tradeAmountCNTv = null;
    target.targetAccountNumberTv = null;
    target.targetAccountUserNameTv = null;
    target.targetAccountNameTv = null;
    target.tradeResultTv = null;

    // Cleared last, so the binding is only marked spent after every view field has been released.
    this.target = null;
  }
}
