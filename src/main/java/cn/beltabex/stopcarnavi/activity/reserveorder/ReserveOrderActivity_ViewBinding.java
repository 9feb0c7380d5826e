/*
 * Assigns each bound view field of a ReserveOrderActivity from a root view and later clears them.
 * The constructor looks every field up by id and type from source; unbind sets them all back to
 * null and drops the target, so it may be called only once per binding.
 */
package cn.beltabex.stopcarnavi.activity.reserveorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

public class ReserveOrderActivity_ViewBinding<T extends ReserveOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReserveOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'titleViewBack'", LinearLayout.class);
    target.titleViewRightTv = Utils.findRequiredViewAsType(source, R.id.title_view_rightTv, "field 'titleViewRightTv'", TextView.class);
    target.titleViewRightIv = Utils.findRequiredViewAsType(source, R.id.title_view_rightIv, "field 'titleViewRightIv'", ImageView.class);
    target.titleViewRightLayout = Utils.findRequiredViewAsType(source, R.id.title_view_rightLayout, "field 'titleViewRightLayout'", RelativeLayout.class);
    target.titleViewName = Utils.findRequiredViewAsType(source, R.id.title_view_name, "field 'titleViewName'", TextView.class);
    target.publicEmptyIv = Utils.findRequiredViewAsType(source, R.id.public_emptyIv, "field 'publicEmptyIv'", ImageView.class);
    target.publicEmptyTv = Utils.findRequiredViewAsType(source, R.id.public_emptyTv, "field 'publicEmptyTv'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.public_refresh_listView, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.public_refreshView, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, after target was cleared below, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleViewBack = null;
    target.titleViewRightTv = null;
    target.titleViewRightIv = null;
    target.titleViewRightLayout = null;
    target.titleViewName = null;
    target.publicEmptyIv = null;
    target.publicEmptyTv = null;
    target.emptyLayout = null;
    target.listView = null;
    target.refresh = null;

    // Releases the binding's hold on the activity and marks the binding as spent for the check
    // above.
    this.target = null;
  }
}
