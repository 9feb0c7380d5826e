/*
 * Connects ResetPswActivity's annotated fields to views in its layout. ButterKnife.bind in
 * onCreate creates this binder, and the constructor looks up each id in the source view and casts
 * it to the field's type. If a view is missing or has the wrong type, it fails with an exception
 * that names the field.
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
import cn.beltabex.stopcarnavi.view.vcedittext.VerificationCodeEditText;

public class ResetPswActivity_ViewBinding<T extends ResetPswActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ResetPswActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.act_resetpsw_phoneEt, "field 'phoneEt'", EditText.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.act_setpsw_codeTv, "field 'codeTv'", TextView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.public_verify_codeEt, "field 'codeEt'", VerificationCodeEditText.class);
    target.codeHintTv = Utils.findRequiredViewAsType(source, R.id.act_setpsw_codeHintTv, "field 'codeHintTv'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.act_resetpsw_nextBtn, "field 'nextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was already set to null. Otherwise every view
    // field and the target are cleared so the binder holds no references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneEt = null;
    target.codeTv = null;
    target.codeEt = null;
    target.codeHintTv = null;
    target.nextBtn = null;

    this.target = null;
  }
}
