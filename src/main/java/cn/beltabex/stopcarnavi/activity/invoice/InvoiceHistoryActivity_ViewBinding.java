/*
 * Binds InvoiceHistoryActivity's three view fields by id from a source view and clears them again
 * on unbind. The constructor stores the target and fills in each field. unbind nulls the fields
 * and the target, so a second unbind call throws instead of acting on stale references.
 */
package cn.beltabex.stopcarnavi.activity.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

public class InvoiceHistoryActivity_ViewBinding<T extends InvoiceHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type. The
    // quoted field name is used in that failure message.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.public_refresh_listView, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.public_refreshView, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this check catches a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyLayout = null;
    target.listView = null;
    target.refresh = null;

    this.target = null;
  }
}
