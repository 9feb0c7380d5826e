/*
 * Attaches a TicketDetailListActivity to its layout by looking up the back row, list view, refresh
 * layout and empty-state layout by ID and storing them in the activity's fields. Each lookup
 * throws if the ID is absent or the view has another type. unbind nulls those four fields and
 * clears the target, and a second call throws IllegalStateException. No click listeners are
 * registered here.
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

// Generated code from Butter Knife. Do not modify!
public class TicketDetailListActivity_ViewBinding<T extends TicketDetailListActivity> implements Unbinder {
  /**
   * Nulled by unbind; a null here means the binding has already been cleared.
   */
  protected T target;

  @UiThread
  public TicketDetailListActivity_ViewBinding(T target, View source) {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleViewBack = null;
    target.listView = null;
    target.refresh = null;
    target.emptyLayout = null;

    this.target = null;
  }
}
