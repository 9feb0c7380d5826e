/*
 * Binds the parking card screen's views into BerthCardActivity's fields and wires four of them to
 * its onViewClicked. Each clickable view is also kept in a field of this binding, so that unbind
 * can remove the listener it set. unbind clears the target's seven fields, detaches those four
 * listeners and forgets the target. Adding a clickable view therefore means changing the
 * constructor, the view fields and unbind together.
 */
package cn.beltabex.stopcarnavi.activity.berthcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class BerthCardActivity_ViewBinding<T extends BerthCardActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state is what makes a second unbind
   * throw.
   */
  protected T target;

  /**
   * Each of these four fields holds one clickable view only so that unbind can detach its click
   * listener.
   */
  private View view2131231997;

  private View view2131231764;

  private View view2131231357;

  private View view2131232102;

  @UiThread
  public BerthCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error for a missing view says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.title_view_back, "field 'titleViewBack' and method 'onViewClicked'");
    target.titleViewBack = Utils.castView(view, R.id.title_view_back, "field 'titleViewBack'", LinearLayout.class);
    view2131231997 = view;
    // The debouncing listener filters rapid repeat clicks and then forwards the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_berth_card_common_question, "field 'llBerthCardCommonQuestion' and method 'onViewClicked'");
    target.llBerthCardCommonQuestion = Utils.castView(view, R.id.ll_berth_card_common_question, "field 'llBerthCardCommonQuestion'", LinearLayout.class);
    view2131231764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in one step, and no reference is kept
    // for unbind.
    target.tvBerthCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_berth_card_balance, "field 'tvBerthCardBalance'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_berth_card_list_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_berth_card_apply, "field 'btnBerthCardApply' and method 'onViewClicked'");
    target.btnBerthCardApply = Utils.castView(view, R.id.btn_berth_card_apply, "field 'btnBerthCardApply'", Button.class);
    view2131231357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_history_record, "field 'tvHistoryRecord' and method 'onViewClicked'");
    target.tvHistoryRecord = Utils.castView(view, R.id.tv_history_record, "field 'tvHistoryRecord'", TextView.class);
    view2131232102 = view;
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
    // Throws on a second call, so unbind may run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleViewBack = null;
    target.llBerthCardCommonQuestion = null;
    target.tvBerthCardBalance = null;
    target.listView = null;
    target.btnBerthCardApply = null;
    target.emptyLayout = null;
    target.tvHistoryRecord = null;

    // The anonymous listeners capture the target, so clearing them keeps the views from holding on
    // to the activity.
    view2131231997.setOnClickListener(null);
    view2131231997 = null;
    view2131231764.setOnClickListener(null);
    view2131231764 = null;
    view2131231357.setOnClickListener(null);
    view2131231357 = null;
    view2131232102.setOnClickListener(null);
    view2131232102 = null;

    this.target = null;
  }
}
