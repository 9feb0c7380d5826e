/*
 * Fills the four view fields of a VerCodeActivity by id from a source view, and sets them back to
 * null on unbind.
 */
package cn.beltabex.stopcarnavi.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.vcedittext.VerificationCodeEditText;

public class VerCodeActivity_ViewBinding<T extends VerCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VerCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has the wrong type, and the quoted field
    // name is used in that error.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.act_vercode_phoneTv, "field 'phoneTv'", TextView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.public_verify_codeEt, "field 'codeEt'", VerificationCodeEditText.class);
    target.resendTv = Utils.findRequiredViewAsType(source, R.id.act_vercode_resendTv, "field 'resendTv'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.act_vercode_nextBtn, "field 'nextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneTv = null;
    target.codeEt = null;
    target.resendTv = null;
    target.nextBtn = null;

    // Clearing target is what marks the bindings as released for the check above.
    this.target = null;
  }
}
