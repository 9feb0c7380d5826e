/*
 * Binds the invoice screen's scroll bar, tab container, expandable list, history row and commit
 * button to the activity's fields. Each id is looked up under source and its type checked, so a
 * missing or mismatched view throws at once. unbind clears all five fields and the target, and a
 * second call throws because target is then null.
 */
package cn.beltabex.stopcarnavi.activity.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceActivity_ViewBinding(T target, View source) {
    // Kept so that unbind later clears the fields of this same activity.
    this.target = target;

    target.horSv = Utils.findRequiredViewAsType(source, R.id.act_invoice_horSv, "field 'horSv'", HorizontalScrollView.class);
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.act_invoice_tabContainer, "field 'tabContainer'", LinearLayout.class);
    target.expandLv = Utils.findRequiredViewAsType(source, R.id.act_invoice_elv, "field 'expandLv'", ExpandableListView.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.act_invoice_historyLayout, "field 'historyLayout'", LinearLayout.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.act_invoice_commitBtn, "field 'commitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.horSv = null;
    target.tabContainer = null;
    target.expandLv = null;
    target.historyLayout = null;
    target.commitBtn = null;

    this.target = null;
  }
}
