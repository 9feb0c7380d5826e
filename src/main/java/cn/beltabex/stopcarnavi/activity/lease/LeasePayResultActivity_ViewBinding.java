/*
 * Binds LeasePayResultActivity's three annotated fields to views found by id in the given root
 * view, and clears them again on unbind.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class LeasePayResultActivity_ViewBinding<T extends LeasePayResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeasePayResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.act_lease_pay_resultIv, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.act_lease_pay_resultTv, "field 'textView'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.act_lease_pay_resultBtn, "field 'button'", Button.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textView = null;
    target.button = null;

    this.target = null;
  }
}
