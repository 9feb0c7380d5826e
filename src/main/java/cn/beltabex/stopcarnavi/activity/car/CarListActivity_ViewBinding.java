/*
 * Wires CarListActivity's top cancel controls, two text actions, empty-state container, list and
 * its refresh container to views found under a root view. The constructor looks up each view by id
 * and declared type. A missing id or mismatched widget type throws an IllegalStateException naming
 * the field. unbind() nulls those seven fields and then the target, so calling it twice throws.
 */
package cn.beltabex.stopcarnavi.activity.car;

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

public class CarListActivity_ViewBinding<T extends CarListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cancelLayout = Utils.findRequiredViewAsType(source, R.id.act_car_list_top_cancelLayout, "field 'cancelLayout'", LinearLayout.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.act_car_list_top_cancelTv, "field 'cancelTv'", TextView.class);
    target.openWuganPay = Utils.findRequiredViewAsType(source, R.id.tv_car_list_open_wugan_pay, "field 'openWuganPay'", TextView.class);
    target.checkWuganPayParking = Utils.findRequiredViewAsType(source, R.id.tv_car_list_check_wugan_pay_parking, "field 'checkWuganPayParking'", TextView.class);
    // Two refresh containers of different types are bound. The empty-state one is a
    // SwipeRefreshLayout, and the one below is the app's RefreshLayout. Each must match its
    // declared type.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
    // The list and its refresh container use public_ ids, but they are still looked up under the
    // same source view as the others.
    target.listView = Utils.findRequiredViewAsType(source, R.id.public_refresh_listView, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.public_refreshView, "field 'refresh'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancelLayout = null;
    target.cancelTv = null;
    target.openWuganPay = null;
    target.checkWuganPayParking = null;
    target.emptyLayout = null;
    target.listView = null;
    target.refresh = null;

    // Clearing the target last is what makes the guard above reject any later call.
    this.target = null;
  }
}
