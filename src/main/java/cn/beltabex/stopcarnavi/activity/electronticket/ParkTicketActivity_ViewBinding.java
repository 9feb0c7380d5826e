/*
 * Binds ParkTicketActivity's back view, select-all box, empty layout, list, refresh layout and the
 * order count and total money texts to the given layout. Clicks on the next button are forwarded
 * to the activity's onViewClicked. Each lookup fails if the id is absent or the view has an
 * unexpected type. unbind clears all of these fields and detaches the button's listener, and a
 * second call throws.
 */
package cn.beltabex.stopcarnavi.activity.electronticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

public class ParkTicketActivity_ViewBinding<T extends ParkTicketActivity> implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and the null value marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * The only clickable view, kept so its listener can be removed in unbind.
   */
  private View viewBtNext;

  @UiThread
  public ParkTicketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler method, for the error raised
    // when bt_next is missing.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    viewBtNext = view;
    // Forwards the clicked view to onViewClicked and drops rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only looked up and type-checked. None of them gets a listener.
    target.titleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'titleViewBack'", LinearLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.public_refresh_listView, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.public_refreshView, "field 'refresh'", RefreshLayout.class);
    target.tvCountOrders = Utils.findRequiredViewAsType(source, R.id.tv_count_orders, "field 'tvCountOrders'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleViewBack = null;
    target.cbAll = null;
    target.emptyLayout = null;
    target.listView = null;
    target.refresh = null;
    target.btNext = null;
    target.tvCountOrders = null;
    target.tvTotalMoney = null;

    // Detaches the listener so the button no longer points back at the activity.
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;

    // Clearing target last marks this binding as released.
    this.target = null;
  }
}
