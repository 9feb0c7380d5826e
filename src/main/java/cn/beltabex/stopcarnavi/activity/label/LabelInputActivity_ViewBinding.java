/*
 * Binds the input field and the next button of a LabelInputActivity by id, and throws
 * IllegalStateException if either is missing or of another type. unbind nulls both fields and then
 * the target, so a second unbind throws.
 */
package cn.beltabex.stopcarnavi.activity.label;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class LabelInputActivity_ViewBinding<T extends LabelInputActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LabelInputActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.inputEt = Utils.findRequiredViewAsType(source, R.id.act_label_inputEt, "field 'inputEt'", EditText.class);
    target.inputBtn = Utils.findRequiredViewAsType(source, R.id.act_label_inputBtn, "field 'inputBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputEt = null;
    target.inputBtn = null;

    this.target = null;
  }
}
