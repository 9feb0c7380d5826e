/*
 * Connects a SubmitOrderActivity to its layout. The constructor finds each required view in the
 * source view, casts it and stores it in the matching target field, and sends clicks on the go
 * button to the target's onViewClicked. unbind undoes this: it nulls the fields, removes the click
 * listener and drops the target, so it can run only once per binding.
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

public class SubmitOrderActivity_ViewBinding<T extends SubmitOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.mBtGo so that unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View btGoView;

  @UiThread
  public SubmitOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'mTitleViewBack'", LinearLayout.class);
    target.mTitleViewName = Utils.findRequiredViewAsType(source, R.id.title_view_name, "field 'mTitleViewName'", TextView.class);
    target.mTitleViewRightTv = Utils.findRequiredViewAsType(source, R.id.title_view_rightTv, "field 'mTitleViewRightTv'", TextView.class);
    target.mTitleViewRightIv = Utils.findRequiredViewAsType(source, R.id.title_view_rightIv, "field 'mTitleViewRightIv'", ImageView.class);
    target.mTitleViewRightLayout = Utils.findRequiredViewAsType(source, R.id.title_view_rightLayout, "field 'mTitleViewRightLayout'", RelativeLayout.class);
    target.mTvMoneyShop = Utils.findRequiredViewAsType(source, R.id.tv_money_shop, "field 'mTvMoneyShop'", TextView.class);
    // Fetched as a plain View first because it serves both the field and the click handler; if the
    // id is missing, the lookup throws with this description.
    View view = Utils.findRequiredView(source, R.id.bt_go, "field 'mBtGo' and method 'onViewClicked'");
    target.mBtGo = Utils.castView(view, R.id.bt_go, "field 'mBtGo'", Button.class);
    btGoView = view;
    // The debouncing listener ignores a click that follows another too quickly, then passes the
    // clicked view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvMoneNow = Utils.findRequiredViewAsType(source, R.id.tv_mone_now, "field 'mTvMoneNow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleViewBack = null;
    target.mTitleViewName = null;
    target.mTitleViewRightTv = null;
    target.mTitleViewRightIv = null;
    target.mTitleViewRightLayout = null;
    target.mTvMoneyShop = null;
    target.mBtGo = null;
    target.mTvShopName = null;
    target.mIvGoods = null;
    target.mTvGoodsName = null;
    target.mTvMoneNow = null;

    btGoView.setOnClickListener(null);
    btGoView = null;

    this.target = null;
  }
}
