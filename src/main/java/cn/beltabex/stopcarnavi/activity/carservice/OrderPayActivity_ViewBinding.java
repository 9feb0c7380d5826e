/*
 * Wires OrderPayActivity's layout to its fields and click handler. The constructor finds each
 * required view in source by id, casts it to the field's type and stores it on the target. It also
 * registers debounced click listeners on four views, and all four forward to
 * target.onViewClicked(View). unbind reverses this: it nulls every target field, detaches those
 * four listeners and clears target, so it works once and throws on a second call. The constructor
 * must run on the UI thread against a layout that holds every listed id, or the lookup throws.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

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

public class OrderPayActivity_ViewBinding<T extends OrderPayActivity> implements Unbinder {
  /**
   * Held from construction until unbind. Its null value is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view. The three View fields below
   * follow the same pattern.
   */
  private View mActivityTopupZfbView;

  private View mActivityTopupWxView;

  private View mActivityTopupZhyeView;

  private View mBtPayView;

  @UiThread
  public OrderPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the type does not match. A layout mismatch therefore fails here at bind time, not
    // later as a null pointer.
    target.mTitleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'mTitleViewBack'", LinearLayout.class);
    target.mTitleViewName = Utils.findRequiredViewAsType(source, R.id.title_view_name, "field 'mTitleViewName'", TextView.class);
    target.mTitleViewRightTv = Utils.findRequiredViewAsType(source, R.id.title_view_rightTv, "field 'mTitleViewRightTv'", TextView.class);
    target.mTitleViewRightIv = Utils.findRequiredViewAsType(source, R.id.title_view_rightIv, "field 'mTitleViewRightIv'", ImageView.class);
    target.mTitleViewRightLayout = Utils.findRequiredViewAsType(source, R.id.title_view_rightLayout, "field 'mTitleViewRightLayout'", RelativeLayout.class);
    target.zfbIv = Utils.findRequiredViewAsType(source, R.id.activity_topup_zfbIv, "field 'zfbIv'", ImageView.class);
    // Clickable views are fetched untyped first. The same View reference is then cast into the
    // field, remembered for unbind and given the listener, and the description string names both
    // uses for the error message.
    View view = Utils.findRequiredView(source, R.id.activity_topup_zfb, "field 'mActivityTopupZfb' and method 'onViewClicked'");
    target.mActivityTopupZfb = Utils.castView(view, R.id.activity_topup_zfb, "field 'mActivityTopupZfb'", LinearLayout.class);
    mActivityTopupZfbView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after a
    // handled click, so a fast double tap runs doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked(View) and pass the clicked view, so the
        // activity must branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.wxIv = Utils.findRequiredViewAsType(source, R.id.activity_topup_wxIv, "field 'wxIv'", ImageView.class);
    // The local view is reused for each clickable lookup. That is safe because each listener
    // closes over target, not view.
    view = Utils.findRequiredView(source, R.id.activity_topup_wx, "field 'mActivityTopupWx' and method 'onViewClicked'");
    target.mActivityTopupWx = Utils.castView(view, R.id.activity_topup_wx, "field 'mActivityTopupWx'", LinearLayout.class);
    mActivityTopupWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhyeIv = Utils.findRequiredViewAsType(source, R.id.activity_topup_zhyeiv, "field 'zhyeIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_topup_zhye, "field 'mActivityTopupZhye' and method 'onViewClicked'");
    target.mActivityTopupZhye = Utils.castView(view, R.id.activity_topup_zhye, "field 'mActivityTopupZhye'", LinearLayout.class);
    mActivityTopupZhyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_pay is bound like the three option rows and shares their handler, so it too reaches
    // onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.bt_pay, "field 'mBtPay' and method 'onViewClicked'");
    target.mBtPay = Utils.castView(view, R.id.bt_pay, "field 'mBtPay'", Button.class);
    mBtPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvMoneNow = Utils.findRequiredViewAsType(source, R.id.tv_mone_now, "field 'mTvMoneNow'", TextView.class);
    target.mTvAcc = Utils.findRequiredViewAsType(source, R.id.tv_acc, "field 'mTvAcc'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one nulls this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleViewBack = null;
    target.mTitleViewName = null;
    target.mTitleViewRightTv = null;
    target.mTitleViewRightIv = null;
    target.mTitleViewRightLayout = null;
    target.zfbIv = null;
    target.mActivityTopupZfb = null;
    target.wxIv = null;
    target.mActivityTopupWx = null;
    target.zhyeIv = null;
    target.mActivityTopupZhye = null;
    target.mBtPay = null;
    target.mTvGoodsName = null;
    target.mTvShopName = null;
    target.mTvMoneNow = null;
    target.mTvAcc = null;

    // Clearing each listener releases the anonymous class that captures target. The views then no
    // longer keep the activity reachable or call into it.
    mActivityTopupZfbView.setOnClickListener(null);
    mActivityTopupZfbView = null;
    mActivityTopupWxView.setOnClickListener(null);
    mActivityTopupWxView = null;
    mActivityTopupZhyeView.setOnClickListener(null);
    mActivityTopupZhyeView = null;
    mBtPayView.setOnClickListener(null);
    mBtPayView = null;

    // Cleared last, so the guard above only trips once every field and listener has already been
    // released.
    this.target = null;
  }
}
