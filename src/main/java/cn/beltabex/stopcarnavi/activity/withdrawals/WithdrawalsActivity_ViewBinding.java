/*
 * Binds the views of WithdrawalsActivity. The constructor looks up eleven views by id in the given
 * root view and writes each one into the activity's matching package-visible field. unbind sets
 * every field to null and then drops the activity reference. The activity's listeners and its
 * commit validation read these fields, so they rely on the constructor having run.
 * findRequiredViewAsType throws, with a message naming the field, when an id is missing or the
 * view has a different type, so a layout that lacks any of these views fails at bind time rather
 * than later.
 */
package cn.beltabex.stopcarnavi.activity.withdrawals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class WithdrawalsActivity_ViewBinding<T extends WithdrawalsActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, and that null is how a repeat
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public WithdrawalsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each string names the target field only for the error message raised when the lookup fails;
    // the class argument is the type that the view is checked against.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_layout, "field 'mainLayout'", LinearLayout.class);
    target.moneyEt = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_moneyEt, "field 'moneyEt'", EditText.class);
    target.moneyCNTv = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_moneyCNTv, "field 'moneyCNTv'", TextView.class);
    target.collectionAccountLayout = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_collectionAccountLayout, "field 'collectionAccountLayout'", LinearLayout.class);
    target.bankNumberTv = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_bankNumberTv, "field 'bankNumberTv'", TextView.class);
    target.bankNumberEt = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_bankNumberEt, "field 'bankNumberEt'", EditText.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_userNameTv, "field 'userNameTv'", TextView.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_bankNameTv, "field 'bankNameTv'", TextView.class);
    target.bankOpenTv = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_bankOpenTv, "field 'bankOpenTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_phoneEt, "field 'phoneEt'", EditText.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.act_withdrawals_commitBtn, "field 'commitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because the first one has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, activity code that still reads these fields, such as a late network callback,
    // finds null instead of a view.
    target.mainLayout = null;
    target.moneyEt = null;
    target.moneyCNTv = null;
    target.collectionAccountLayout = null;
    target.bankNumberTv = null;
    target.bankNumberEt = null;
    target.userNameTv = null;
    target.bankNameTv = null;
    target.bankOpenTv = null;
    target.phoneEt = null;
    target.commitBtn = null;

    this.target = null;
  }
}
