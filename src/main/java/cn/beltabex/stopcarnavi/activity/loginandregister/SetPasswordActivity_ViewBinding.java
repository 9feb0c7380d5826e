/*
 * Connects SetPasswordActivity's annotated fields to views in its layout. ButterKnife.bind in
 * onCreate creates this binder, and the constructor looks up each id and casts it to the field's
 * type. If a view is missing or has the wrong type, it fails with an exception naming the field.
 */
package cn.beltabex.stopcarnavi.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class SetPasswordActivity_ViewBinding<T extends SetPasswordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.act_setpsw_titleTv, "field 'titleTv'", TextView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.act_setpsw_inputEt, "field 'inputEt'", EditText.class);
    target.inputIv = Utils.findRequiredViewAsType(source, R.id.act_setpsw_inputIv, "field 'inputIv'", ImageView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.act_setpsw_nextBtn, "field 'nextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target is already null. Otherwise all four view fields
    // and the target are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.inputEt = null;
    target.inputIv = null;
    target.nextBtn = null;

    this.target = null;
  }
}
