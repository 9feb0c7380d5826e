/*
 * Binds TicketCommitSuccessActivity's back view and its two buttons to the given layout. Clicks on
 * the back button and the ticket-history button both go to the activity's onViewClicked, which
 * tells them apart by view id. unbind clears the three fields and both listeners, and it throws if
 * it is called twice.
 */
package cn.beltabex.stopcarnavi.activity.electronticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class TicketCommitSuccessActivity_ViewBinding<T extends TicketCommitSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind, like the ticket-history view below it.
   */
  private View viewBtBack;

  private View viewBtnTicketHistory;

  @UiThread
  public TicketCommitSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the bt_back button is not in the layout.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    viewBtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ticket_history, "field 'btnTicketHistory' and method 'onViewClicked'");
    target.btnTicketHistory = Utils.castView(view, R.id.btn_ticket_history, "field 'btnTicketHistory'", Button.class);
    viewBtnTicketHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title back view is looked up and typed but gets no click handler from this object.
    target.titleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'titleViewBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleViewBack = null;
    target.btBack = null;
    target.btnTicketHistory = null;

    // Both buttons lose their listeners so they stop referring to the activity.
    viewBtBack.setOnClickListener(null);
    viewBtBack = null;
    viewBtnTicketHistory.setOnClickListener(null);
    viewBtnTicketHistory = null;

    this.target = null;
  }
}
