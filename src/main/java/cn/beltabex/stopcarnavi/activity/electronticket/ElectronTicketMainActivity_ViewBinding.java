/*
 * Connects ElectronTicketMainActivity's four menu-row fields to their views and clears them again.
 * The constructor looks up each id under source and casts it to AutoRelativeLayout;
 * findRequiredViewAsType throws if a view is absent. unbind nulls the four fields and then the
 * target, so a second unbind throws instead of silently doing nothing.
 */
package cn.beltabex.stopcarnavi.activity.electronticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class ElectronTicketMainActivity_ViewBinding<T extends ElectronTicketMainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ElectronTicketMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.longRentTicket = Utils.findRequiredViewAsType(source, R.id.ll_act_electron_ticket_main_long_rent_ticket, "field 'longRentTicket'", AutoRelativeLayout.class);
    target.stopCarTicket = Utils.findRequiredViewAsType(source, R.id.ll_act_electron_ticket_main_stop_car_ticket, "field 'stopCarTicket'", AutoRelativeLayout.class);
    target.ticketHistory = Utils.findRequiredViewAsType(source, R.id.ll_act_electron_ticket_main_ticket_history, "field 'ticketHistory'", AutoRelativeLayout.class);
    target.ticketRule = Utils.findRequiredViewAsType(source, R.id.ll_act_electron_ticket_main_ticket_rule, "field 'ticketRule'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.longRentTicket = null;
    target.stopCarTicket = null;
    target.ticketHistory = null;
    target.ticketRule = null;

    this.target = null;
  }
}
