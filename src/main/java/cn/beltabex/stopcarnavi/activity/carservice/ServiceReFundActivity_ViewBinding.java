/*
 * Binds ServiceReFundActivity's @BindView fields from the given root view. It also routes clicks
 * on tv_cancel and tv_refund to the activity's onViewClicked, through ButterKnife's
 * DebouncingOnClickListener, which suppresses rapid repeat clicks. Those two views are kept in
 * mView fields so unbind can remove their listeners. unbind nulls all eighteen activity fields,
 * drops the listeners and then clears the target, so a second call throws.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.zhy.autolayout.AutoLinearLayout;

public class ServiceReFundActivity_ViewBinding<T extends ServiceReFundActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can detach the click listener from this view.
   */
  private View mTvCancelView;
  private View mTvRefundView;

  @UiThread
  public ServiceReFundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a click listener.
    View view;
    target.mTitleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'mTitleViewBack'", LinearLayout.class);
    target.mTitleViewName = Utils.findRequiredViewAsType(source, R.id.title_view_name, "field 'mTitleViewName'", TextView.class);
    target.mTitleViewRightTv = Utils.findRequiredViewAsType(source, R.id.title_view_rightTv, "field 'mTitleViewRightTv'", TextView.class);
    target.mTitleViewRightIv = Utils.findRequiredViewAsType(source, R.id.title_view_rightIv, "field 'mTitleViewRightIv'", ImageView.class);
    target.mTitleViewRightLayout = Utils.findRequiredViewAsType(source, R.id.title_view_rightLayout, "field 'mTitleViewRightLayout'", RelativeLayout.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvOrdercode = Utils.findRequiredViewAsType(source, R.id.tv_ordercode, "field 'mTvOrdercode'", TextView.class);
    target.mTvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'mTvOrdertime'", TextView.class);
    target.mTvOrdertimepay = Utils.findRequiredViewAsType(source, R.id.tv_ordertimepay, "field 'mTvOrdertimepay'", TextView.class);
    target.mTvOrderacc = Utils.findRequiredViewAsType(source, R.id.tv_orderacc, "field 'mTvOrderacc'", TextView.class);
    target.mTvOrdertimelong = Utils.findRequiredViewAsType(source, R.id.tv_ordertimelong, "field 'mTvOrdertimelong'", TextView.class);
    target.mTvOrderpaytype = Utils.findRequiredViewAsType(source, R.id.tv_orderpaytype, "field 'mTvOrderpaytype'", TextView.class);
    target.mLlOrderpaytype = Utils.findRequiredViewAsType(source, R.id.ll_orderpaytype, "field 'mLlOrderpaytype'", AutoLinearLayout.class);
    target.mTvMoneyall = Utils.findRequiredViewAsType(source, R.id.tv_moneyall, "field 'mTvMoneyall'", TextView.class);
    target.mLlMoneyall = Utils.findRequiredViewAsType(source, R.id.ll_moneyall, "field 'mLlMoneyall'", AutoLinearLayout.class);
    // The view is fetched untyped first because it is needed both for the cast into mTvCancel and
    // for attaching the listener. The description names both uses for the error thrown when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    mTvCancelView = view;
    // The debounce means a double tap on the refund button triggers onViewClicked, and so
    // applyRefund, once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'mTvRefund' and method 'onViewClicked'");
    target.mTvRefund = Utils.castView(view, R.id.tv_refund, "field 'mTvRefund'", TextView.class);
    mTvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTimecan = Utils.findRequiredViewAsType(source, R.id.tv_timecan, "field 'mTvTimecan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleViewBack = null;
    target.mTitleViewName = null;
    target.mTitleViewRightTv = null;
    target.mTitleViewRightIv = null;
    target.mTitleViewRightLayout = null;
    target.mTvGoodsName = null;
    target.mTvOrdercode = null;
    target.mTvOrdertime = null;
    target.mTvOrdertimepay = null;
    target.mTvOrderacc = null;
    target.mTvOrdertimelong = null;
    target.mTvOrderpaytype = null;
    target.mLlOrderpaytype = null;
    target.mTvMoneyall = null;
    target.mLlMoneyall = null;
    target.mTvCancel = null;
    target.mTvRefund = null;
    target.mTvTimecan = null;

    // Removing the listeners stops clicks after unbind from reaching a target whose fields are now
    // null.
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
    mTvRefundView.setOnClickListener(null);
    mTvRefundView = null;

    // Clearing the target last makes any later unbind hit the guard above.
    this.target = null;
  }
}
