/*
 * Wires MyBerthActivity's view fields to views found under a root view, and clears them again when
 * unbinding. The constructor looks up each view by id, checks it against the declared widget type
 * and assigns it straight into the target's field. A missing view or a wrong widget type stops
 * construction with an IllegalStateException that names the field. unbind() nulls the same five
 * fields and then drops the target, so it can run only once per binding.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

public class MyBerthActivity_ViewBinding<T extends MyBerthActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyBerthActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.allBerthLayout = Utils.findRequiredViewAsType(source, R.id.act_myberth_allBerthLayout, "field 'allBerthLayout'", LinearLayout.class);
    target.lastMoneyTv = Utils.findRequiredViewAsType(source, R.id.act_myberth_lastMoneyTv, "field 'lastMoneyTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.act_myberth_totalMoneyTv, "field 'totalMoneyTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.act_myberth_refreshView, "field 'refreshLayout'", RefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.act_myberth_lv, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.allBerthLayout = null;
    target.lastMoneyTv = null;
    target.totalMoneyTv = null;
    target.refreshLayout = null;
    target.listView = null;

    // Clearing the target last is what makes the guard above reject any later call.
    this.target = null;
  }
}
