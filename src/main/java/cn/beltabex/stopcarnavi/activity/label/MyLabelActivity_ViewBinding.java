/*
 * Binds the empty-state SwipeRefreshLayout, the ListView and the RefreshLayout of a
 * MyLabelActivity by id, and throws IllegalStateException if any of them is missing or of another
 * type. unbind nulls all three and then the target, so it can run only once; a later call throws.
 */
package cn.beltabex.stopcarnavi.activity.label;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

public class MyLabelActivity_ViewBinding<T extends MyLabelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyLabelActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.public_refresh_listView, "field 'listView'", ListView.class);
    // RefreshLayout is a view class from this app's view package, so this id must point at that
    // class in the layout, because a plain SwipeRefreshLayout would fail the type check.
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
