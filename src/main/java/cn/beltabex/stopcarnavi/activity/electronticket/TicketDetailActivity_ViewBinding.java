/*
 * Connects a TicketDetailActivity instance to its layout. The constructor looks up each required
 * view in the source view by ID and stores it in the activity's matching field. It also registers
 * debounced click listeners on the detail-list and image views, and both forward to onViewClicked.
 * unbind reverses this by nulling the fields, detaching the listeners and dropping the target; a
 * second call then throws.
 */
package cn.beltabex.stopcarnavi.activity.electronticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.zhy.autolayout.AutoRelativeLayout;

// Generated code from Butter Knife. Do not modify!
public class TicketDetailActivity_ViewBinding<T extends TicketDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null here as a sign that it has
   * already run.
   */
  protected T target;

  /**
   * The two clickable views are kept in their own fields so unbind can remove their listeners
   * after the target's fields are cleared.
   */
  private View tvCheckDetailView;

  private View tvGoTicketImgView;

  @UiThread
  public TicketDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the ID or the view has a different type, so any
    // layout change must keep every bound ID and type.
    target.titleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'titleViewBack'", LinearLayout.class);
    target.tvTicketDetailOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_ticket_detail_order_time, "field 'tvTicketDetailOrderTime'", TextView.class);
    target.tvTicketDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_ticket_detail_title, "field 'tvTicketDetailTitle'", TextView.class);
    target.tvTicketDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_ticket_detail_num, "field 'tvTicketDetailNum'", TextView.class);
    target.tvTicketDetailType = Utils.findRequiredViewAsType(source, R.id.tv_ticket_detail_type, "field 'tvTicketDetailType'", TextView.class);
    target.tvTicketDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_ticket_detail_money, "field 'tvTicketDetailMoney'", TextView.class);
    target.tvTicketDetailPhoneAddr = Utils.findRequiredViewAsType(source, R.id.tv_ticket_detail_phone_addr, "field 'tvTicketDetailPhoneAddr'", TextView.class);
    target.tvTicketDetailAccount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_detail_account, "field 'tvTicketDetailAccount'", TextView.class);
    target.tvTicketDetailMark = Utils.findRequiredViewAsType(source, R.id.tv_ticket_detail_mark, "field 'tvTicketDetailMark'", TextView.class);
    target.tvTicketDetailCommitTime = Utils.findRequiredViewAsType(source, R.id.tv_ticket_detail_commit_time, "field 'tvTicketDetailCommitTime'", TextView.class);
    target.rl_ticket_detail_num = Utils.findRequiredViewAsType(source, R.id.rl_ticket_detail_num, "field 'rl_ticket_detail_num'", AutoRelativeLayout.class);
    target.tvTicketAndOrder = Utils.findRequiredViewAsType(source, R.id.tv_ticket_and_order, "field 'tvTicketAndOrder'", TextView.class);
    target.startEndTime = Utils.findRequiredViewAsType(source, R.id.start_end_time, "field 'startEndTime'", TextView.class);
    // Found as a plain View first because the same reference serves both the typed field and the
    // listener registration.
    view = Utils.findRequiredView(source, R.id.tv_check_detail, "field 'tvCheckDetail' and method 'onViewClicked'");
    target.tvCheckDetail = Utils.castView(view, R.id.tv_check_detail, "field 'tvCheckDetail'", TextView.class);
    tvCheckDetailView = view;
    // DebouncingOnClickListener drops a second tap that arrives before it has re-enabled itself on
    // the main thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_ticket_img, "field 'tvGoTicketImg' and method 'onViewClicked'");
    target.tvGoTicketImg = Utils.castView(view, R.id.tv_go_ticket_img, "field 'tvGoTicketImg'", TextView.class);
    tvGoTicketImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reading target into a local and checking it makes a second unbind fail loudly instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleViewBack = null;
    target.tvTicketDetailOrderTime = null;
    target.tvTicketDetailTitle = null;
    target.tvTicketDetailNum = null;
    target.tvTicketDetailType = null;
    target.tvTicketDetailMoney = null;
    target.tvTicketDetailPhoneAddr = null;
    target.tvTicketDetailAccount = null;
    target.tvTicketDetailMark = null;
    target.tvTicketDetailCommitTime = null;
    target.rl_ticket_detail_num = null;
    target.tvTicketAndOrder = null;
    target.startEndTime = null;
    target.tvCheckDetail = null;
    target.tvGoTicketImg = null;

    // Removing the listeners takes the anonymous callbacks, which hold the target, off the views.
    tvCheckDetailView.setOnClickListener(null);
    tvCheckDetailView = null;
    tvGoTicketImgView.setOnClickListener(null);
    tvGoTicketImgView = null;

    this.target = null;
  }
}
