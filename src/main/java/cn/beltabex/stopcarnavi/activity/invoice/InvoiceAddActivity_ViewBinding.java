/*
 * Binds the optional-fields section, its toggle label and the next button to the activity's
 * fields, throwing at once if an id is missing or has the wrong type. unbind clears the three
 * fields and the target.
 */
package cn.beltabex.stopcarnavi.activity.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class InvoiceAddActivity_ViewBinding<T extends InvoiceAddActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.explandLayout = Utils.findRequiredViewAsType(source, R.id.act_invoice_add_explandLayout, "field 'explandLayout'", LinearLayout.class);
    target.explandTv = Utils.findRequiredViewAsType(source, R.id.act_invoice_add_explandTv, "field 'explandTv'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.act_invoice_add_nextBtn, "field 'nextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran for this binding, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.explandLayout = null;
    target.explandTv = null;
    target.nextBtn = null;

    this.target = null;
  }
}
