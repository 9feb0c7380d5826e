/*
 * Binds the five views of BerthListActivity. The constructor runs from ButterKnife.bind(this) in
 * the activity's onCreate, looks each view up by id and stores it in the target's annotated field.
 * unbind nulls them all and the target, after which a second call throws.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

public class BerthListActivity_ViewBinding<T extends BerthListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BerthListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type. For example,
    // public_refreshView must be a RefreshLayout, and emptyLayout must be a SwipeRefreshLayout.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.act_berth_list_titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.selectorTv = Utils.findRequiredViewAsType(source, R.id.act_berth_list_selectorTv, "field 'selectorTv'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.public_refresh_listView, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.public_refreshView, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases the activity's references to its views so they are not used after unbinding.
    target.titleLayout = null;
    target.selectorTv = null;
    target.emptyLayout = null;
    target.listView = null;
    target.refresh = null;

    this.target = null;
  }
}
