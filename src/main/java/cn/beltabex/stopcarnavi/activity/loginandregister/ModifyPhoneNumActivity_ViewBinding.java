/*
 * Connects ModifyPhoneNumActivity's five @BindView fields to their layout views and later releases
 * them. The constructor looks up each id in the source view, checks its type, and writes the view
 * into the activity. unbind nulls the same fields and clears the target, so a second unbind throws
 * IllegalStateException.
 */
package cn.beltabex.stopcarnavi.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class ModifyPhoneNumActivity_ViewBinding<T extends ModifyPhoneNumActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyPhoneNumActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class; the quoted name labels
    // that error.
    target.messageCode = Utils.findRequiredViewAsType(source, R.id.message_code, "field 'messageCode'", EditText.class);
    target.tvMsgCode = Utils.findRequiredViewAsType(source, R.id.tv_msg_code, "field 'tvMsgCode'", TextView.class);
    target.tvOldPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_old_phone_num, "field 'tvOldPhoneNum'", TextView.class);
    target.tvNewPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_new_phone_num, "field 'tvNewPhoneNum'", EditText.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.act_modify_phoneNum_commitBtn, "field 'commitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageCode = null;
    target.tvMsgCode = null;
    target.tvOldPhoneNum = null;
    target.tvNewPhoneNum = null;
    target.commitBtn = null;

    // A null target is what the check above treats as already unbound.
    this.target = null;
  }
}
