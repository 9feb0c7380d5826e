/*
 * Binds the history activity's list view and back-button container from its layout and clears them
 * on unbind. The constructor looks up each view by id and casts it, so a missing or wrongly typed
 * view fails at bind time. unbind nulls both fields and the target, so calling it a second time
 * throws IllegalStateException.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class LeaseApplyHistoryActivity_ViewBinding<T extends LeaseApplyHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeaseApplyHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.historyListView = Utils.findRequiredViewAsType(source, R.id.lv_act_lease_apply_history, "field 'historyListView'", ListView.class);
    target.title_view_back = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'title_view_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.historyListView = null;
    target.title_view_back = null;

    this.target = null;
  }
}
