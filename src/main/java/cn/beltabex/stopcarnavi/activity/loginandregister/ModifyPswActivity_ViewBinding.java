/*
 * Connects ModifyPswActivity's three text fields and submit button to their layout views and later
 * releases them. The constructor must run after the layout exists, since each required lookup
 * throws on a missing id or wrong type. unbind nulls the four fields and then the target, so
 * calling it twice throws.
 */
package cn.beltabex.stopcarnavi.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class ModifyPswActivity_ViewBinding<T extends ModifyPswActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ModifyPswActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.et1 = Utils.findRequiredViewAsType(source, R.id.act_modifypsw_et1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.act_modifypsw_et2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.act_modifypsw_et3, "field 'et3'", EditText.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.act_modifypsw_commitBtn, "field 'commitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.commitBtn = null;

    this.target = null;
  }
}
