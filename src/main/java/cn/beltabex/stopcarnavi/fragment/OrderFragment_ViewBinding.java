/*
 * Fills seven of OrderFragment's view fields by id from its inflated layout and sets them back to
 * null on unbind. The seven are the main layout, the empty refresh view, the list, the refresh
 * layout, the tab strip and its left and right labels. OrderFragment's own logic depends on these
 * fields being non-null between binding and unbinding.
 */
package cn.beltabex.stopcarnavi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. Each lookup fails if its id is absent from the layout or the view has
   * another type, so the fragment's layout must contain all seven.
   */
  @UiThread
  public OrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.frag_order, "field 'mainLayout'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.public_refresh_listView, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.public_refreshView, "field 'refresh'", RefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.frag_order_tabLayout, "field 'tabLayout'", LinearLayout.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.frag_order_leftTv, "field 'leftTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.frag_order_rightTv, "field 'rightTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may be called only once per binding. After target is cleared below, a second call
    // throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainLayout = null;
    target.emptyLayout = null;
    target.listView = null;
    target.refresh = null;
    target.tabLayout = null;
    target.leftTv = null;
    target.rightTv = null;

    // Dropping the reference means the binding no longer keeps the fragment reachable after
    // unbinding.
    this.target = null;
  }
}
