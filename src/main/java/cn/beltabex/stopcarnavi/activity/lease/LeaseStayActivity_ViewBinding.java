/*
 * Binds four views from the layout into the fields of a LeaseStayActivity (or a subclass) and
 * later clears them again. The constructor looks up each view by id in source and casts it to the
 * field's type. unbind sets those fields to null and drops the target, so it can succeed only once
 * per binding.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

public class LeaseStayActivity_ViewBinding<T extends LeaseStayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeaseStayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.public_refresh_listView, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.public_refreshView, "field 'refresh'", RefreshLayout.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.act_lease_stay_commitTv, "field 'commitTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyLayout = null;
    target.listView = null;
    target.refresh = null;
    target.commitTv = null;

    // Clearing the reference is what arms the check above for any later call.
    this.target = null;
  }
}
