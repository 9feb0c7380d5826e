/*
 * ButterKnife view binder for DedicatedBerthFragment. It fills the fragment's three view fields
 * from the layout inflated in onCreateView, and unbind sets them back to null.
 * findRequiredViewAsType throws if the layout lacks one of these ids or the view has another type.
 */
package cn.beltabex.stopcarnavi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

public class DedicatedBerthFragment_ViewBinding<T extends DedicatedBerthFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DedicatedBerthFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.public_refresh_listView, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.public_refreshView, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyLayout = null;
    target.listView = null;
    target.refresh = null;

    // After unbinding, the binder holds no reference to the fragment, and the fragment's view
    // fields are null until it is bound again.
    this.target = null;
  }
}
