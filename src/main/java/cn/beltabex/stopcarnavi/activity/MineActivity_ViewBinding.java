/*
 * Connects a MineActivity to its layout for ButterKnife. The constructor stores views in the
 * activity's fields and points nine clickable views at target.onViewClicked, and unbind reverses
 * both steps. The private view fields exist so that unbind can remove the click listeners it set.
 * The refund and top-up views get a click handler but no target field, while the balance, message,
 * money, phone and account views get a field but no handler.
 */
package cn.beltabex.stopcarnavi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class MineActivity_ViewBinding<T extends MineActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach this view's listener; the same holds for each view field below.
   */
  private View viewAct_myaccount_refundTv;

  private View viewActMyaccountSetIv;

  private View viewAct_myaccount_topupTv;

  private View viewRlSelect1;

  private View viewRlSelect2;

  private View viewRlSelect3;

  private View viewRlSelect4;

  private View viewRlSelect5;

  private View viewBtnLogin;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than later.
   */
  @UiThread
  public MineActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.act_myaccount_refundTv, "method 'onViewClicked'");
    viewAct_myaccount_refundTv = view;
    // DebouncingOnClickListener guards against rapid repeated taps before calling doClick. All
    // nine handlers pass the tapped view, so onViewClicked must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view both fills a field and gets a click handler, and the description names both for
    // the failure message.
    view = Utils.findRequiredView(source, R.id.act_myaccount_setIv, "field 'actMyaccountSetIv' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is assigned.
    target.actMyaccountSetIv = Utils.castView(view, R.id.act_myaccount_setIv, "field 'actMyaccountSetIv'", ImageView.class);
    viewActMyaccountSetIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_myaccount_topupTv, "method 'onViewClicked'");
    viewAct_myaccount_topupTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_1, "field 'rlSelect1' and method 'onViewClicked'");
    target.rlSelect1 = Utils.castView(view, R.id.rl_select_1, "field 'rlSelect1'", RelativeLayout.class);
    viewRlSelect1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_2, "field 'rlSelect2' and method 'onViewClicked'");
    target.rlSelect2 = Utils.castView(view, R.id.rl_select_2, "field 'rlSelect2'", RelativeLayout.class);
    viewRlSelect2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_3, "field 'rlSelect3' and method 'onViewClicked'");
    target.rlSelect3 = Utils.castView(view, R.id.rl_select_3, "field 'rlSelect3'", RelativeLayout.class);
    viewRlSelect3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_4, "field 'rlSelect4' and method 'onViewClicked'");
    target.rlSelect4 = Utils.castView(view, R.id.rl_select_4, "field 'rlSelect4'", RelativeLayout.class);
    viewRlSelect4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_5, "field 'rlSelect5' and method 'onViewClicked'");
    target.rlSelect5 = Utils.castView(view, R.id.rl_select_5, "field 'rlSelect5'", RelativeLayout.class);
    viewRlSelect5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound as fields only, with no click handling.
    target.actBalanceText = Utils.findRequiredViewAsType(source, R.id.act_balance_text, "field 'actBalanceText'", TextView.class);
    target.actMyaccountMessageIv = Utils.findRequiredViewAsType(source, R.id.act_myaccount_messageIv, "field 'actMyaccountMessageIv'", ImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.act_myaccount_moneyTv, "field 'moneyTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.act_myaccount_phoneTv, "field 'phoneTv'", TextView.class);
    target.llAccountLayout = Utils.findRequiredViewAsType(source, R.id.ll_account_layout, "field 'llAccountLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first. Then each clicked view's listener is removed, so the view
    // no longer holds a handler that references target.
    target.actBalanceText = null;
    target.actMyaccountMessageIv = null;
    target.actMyaccountSetIv = null;
    target.moneyTv = null;
    target.rlSelect1 = null;
    target.rlSelect2 = null;
    target.rlSelect3 = null;
    target.rlSelect4 = null;
    target.rlSelect5 = null;
    target.phoneTv = null;
    target.btnLogin = null;
    target.llAccountLayout = null;

    viewAct_myaccount_refundTv.setOnClickListener(null);
    viewAct_myaccount_refundTv = null;
    viewActMyaccountSetIv.setOnClickListener(null);
    viewActMyaccountSetIv = null;
    viewAct_myaccount_topupTv.setOnClickListener(null);
    viewAct_myaccount_topupTv = null;
    viewRlSelect1.setOnClickListener(null);
    viewRlSelect1 = null;
    viewRlSelect2.setOnClickListener(null);
    viewRlSelect2 = null;
    viewRlSelect3.setOnClickListener(null);
    viewRlSelect3 = null;
    viewRlSelect4.setOnClickListener(null);
    viewRlSelect4 = null;
    viewRlSelect5.setOnClickListener(null);
    viewRlSelect5 = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;

    // Clearing target last means any later unbind fails the check above.
    this.target = null;
  }
}
