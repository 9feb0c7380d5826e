/*
 * Connects the history activity's view fields to views in the inflated layout and releases them
 * again. The constructor looks up each id under source and casts it to the field's type, failing
 * at once if a view is missing or of another type. unbind clears the four fields and then the
 * stored target.
 */
package cn.beltabex.stopcarnavi.activity.electronticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

public class TicketHistoryActivity_ViewBinding<T extends TicketHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TicketHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'titleViewBack'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.public_refresh_listView, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.public_refreshView, "field 'refresh'", RefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a second call throws; each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleViewBack = null;
    target.listView = null;
    target.refresh = null;
    target.emptyLayout = null;

    this.target = null;
  }
}
