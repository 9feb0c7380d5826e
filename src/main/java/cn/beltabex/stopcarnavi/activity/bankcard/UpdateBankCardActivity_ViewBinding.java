/*
 * Binds the update-bank-card screen's views into the target activity's fields when constructed,
 * and clears those fields again on unbind. The constructor looks up each id under the source view
 * with ButterKnife's Utils and casts it to the field's type. unbind nulls the same eight fields
 * and drops the target, so the two lists must be changed together when a view field is added or
 * removed.
 */
package cn.beltabex.stopcarnavi.activity.bankcard;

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

public class UpdateBankCardActivity_ViewBinding<T extends UpdateBankCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UpdateBankCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type, and puts the quoted
    // field description in the message. So every id here must exist in the layout the source view
    // came from.
    target.bankTv = Utils.findRequiredViewAsType(source, R.id.act_update_bankcard_bankTv, "field 'bankTv'", TextView.class);
    target.bankOpenTv = Utils.findRequiredViewAsType(source, R.id.act_update_bankcard_bankOpenTv, "field 'bankOpenTv'", TextView.class);
    target.idNumberTv = Utils.findRequiredViewAsType(source, R.id.act_update_bankcard_idNumberTv, "field 'idNumberTv'", TextView.class);
    target.bankLayout = Utils.findRequiredViewAsType(source, R.id.act_update_bankcard_bankLayout, "field 'bankLayout'", LinearLayout.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.act_update_bankcard_userNameTv, "field 'userNameTv'", EditText.class);
    target.cardNumberTv = Utils.findRequiredViewAsType(source, R.id.act_update_bankcard_cardNumberTv, "field 'cardNumberTv'", EditText.class);
    target.cardNumberTv2 = Utils.findRequiredViewAsType(source, R.id.act_update_bankcard_cardNumberTv2, "field 'cardNumberTv2'", EditText.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.act_update_bankcard_commitBtn, "field 'commitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a successful unbind the target is null, so a second call throws; unbind can run only
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bankTv = null;
    target.bankOpenTv = null;
    target.idNumberTv = null;
    target.bankLayout = null;
    target.userNameTv = null;
    target.cardNumberTv = null;
    target.cardNumberTv2 = null;
    target.commitBtn = null;

    // Dropping the target releases the binding's hold on the activity after its view fields are
    // cleared.
    this.target = null;
  }
}
