/*
 * Binds the views of the goods-detail screen onto the fields of a GoodsDetailActivity, wires the
 * buy button's click, and undoes all of it on unbind. The constructor looks up each view by id
 * inside the given source view and assigns it to the matching field of target. The buy button is
 * also kept in viewBtBuy so that unbind can detach its listener. unbind is meant to run once,
 * after construction; a second call throws.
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

public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields; set to null by unbind to mark the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Held separately because this is the only view given a click listener, and unbind must remove
   * it.
   */
  private View viewBtBuy;

  /**
   * Each lookup fails with an exception if the id is absent from source or the view has another
   * type; the quoted string names the field for that error message.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'mTitleViewBack'", LinearLayout.class);
    target.mTitleViewName = Utils.findRequiredViewAsType(source, R.id.title_view_name, "field 'mTitleViewName'", TextView.class);
    target.mTitleViewRightTv = Utils.findRequiredViewAsType(source, R.id.title_view_rightTv, "field 'mTitleViewRightTv'", TextView.class);
    target.mTitleViewRightIv = Utils.findRequiredViewAsType(source, R.id.title_view_rightIv, "field 'mTitleViewRightIv'", ImageView.class);
    target.mTitleViewRightLayout = Utils.findRequiredViewAsType(source, R.id.title_view_rightLayout, "field 'mTitleViewRightLayout'", RelativeLayout.class);
    target.mIvShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'mIvShop'", ImageView.class);
    target.mTvOpentime = Utils.findRequiredViewAsType(source, R.id.tv_opentime, "field 'mTvOpentime'", TextView.class);
    target.mTvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'mTvShopname'", TextView.class);
    target.mTvShoptype = Utils.findRequiredViewAsType(source, R.id.tv_shoptype, "field 'mTvShoptype'", TextView.class);
    target.mTvShopadress = Utils.findRequiredViewAsType(source, R.id.tv_shopadress, "field 'mTvShopadress'", TextView.class);
    target.mTvGoodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'mTvGoodsname'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvMonenow = Utils.findRequiredViewAsType(source, R.id.tv_monenow, "field 'mTvMonenow'", TextView.class);
    target.mTvMoneyshop = Utils.findRequiredViewAsType(source, R.id.tv_moneyshop, "field 'mTvMoneyshop'", TextView.class);
    // The buy button is first found untyped, so that the same View can be cast into mBtBuy and
    // also get the listener; its description names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.bt_buy, "field 'mBtBuy' and method 'onViewClicked'");
    target.mBtBuy = Utils.castView(view, R.id.bt_buy, "field 'mBtBuy'", TextView.class);
    viewBtBuy = view;
    // Butter Knife's debouncing listener keeps quick repeated taps on buy from all being forwarded
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
    target.mUsetime = Utils.findRequiredViewAsType(source, R.id.usetime, "field 'mUsetime'", TextView.class);
    target.mTimeCan = Utils.findRequiredViewAsType(source, R.id.time_can, "field 'mTimeCan'", TextView.class);
    target.mTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out, "field 'mTimeOut'", TextView.class);
    target.mYuyue = Utils.findRequiredViewAsType(source, R.id.yuyue, "field 'mYuyue'", TextView.class);
    target.mGuize = Utils.findRequiredViewAsType(source, R.id.guize, "field 'mGuize'", TextView.class);
    target.mTishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'mTishi'", TextView.class);
    target.mBootmUse = Utils.findRequiredViewAsType(source, R.id.bootm_use, "field 'mBootmUse'", TextView.class);
  }

  /**
   * Clears every bound field so the activity no longer holds views, then removes the buy listener,
   * then nulls target. The null check at the start makes a second call throw instead of reaching
   * viewBtBuy, which is also null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleViewBack = null;
    target.mTitleViewName = null;
    target.mTitleViewRightTv = null;
    target.mTitleViewRightIv = null;
    target.mTitleViewRightLayout = null;
    target.mIvShop = null;
    target.mTvOpentime = null;
    target.mTvShopname = null;
    target.mTvShoptype = null;
    target.mTvShopadress = null;
    target.mTvGoodsname = null;
    target.mTvNum = null;
    target.mTvMonenow = null;
    target.mTvMoneyshop = null;
    target.mBtBuy = null;
    target.mTvService = null;
    target.mUsetime = null;
    target.mTimeCan = null;
    target.mTimeOut = null;
    target.mYuyue = null;
    target.mGuize = null;
    target.mTishi = null;
    target.mBootmUse = null;

    // Removing the listener drops the reference to target that the anonymous listener keeps
    // through the view.
    viewBtBuy.setOnClickListener(null);
    viewBtBuy = null;

    this.target = null;
  }
}
