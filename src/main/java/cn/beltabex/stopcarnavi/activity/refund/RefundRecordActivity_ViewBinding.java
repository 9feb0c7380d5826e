/*
 * Connects the record list screen's views to the fields of a RefundRecordActivity: the empty-state
 * refresh layout, the list and the custom refresh layout. The constructor looks up each view by id
 * and fails at once if any is missing or has the wrong type. unbind() nulls all three fields and
 * drops the target, so calling it a second time throws.
 */
package cn.beltabex.stopcarnavi.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

public class RefundRecordActivity_ViewBinding<T extends RefundRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RefundRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.public_refresh_listView, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.public_refreshView, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyLayout = null;
    target.listView = null;
    target.refresh = null;

    this.target = null;
  }
}
