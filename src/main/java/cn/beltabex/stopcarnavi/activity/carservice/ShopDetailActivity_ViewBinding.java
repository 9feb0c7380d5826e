/*
 * Connects ShopDetailActivity's annotated fields to views found under the given root view. The
 * four title views get click listeners that forward to onViewClicked. The constructor does all
 * lookups and listener setup in one pass. unbind later nulls every field, detaches the four
 * listeners and clears target, so a second unbind throws IllegalStateException.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.CustomRatingBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the same binding serve ShopDetailActivity and any subclass of it.
 */
public class ShopDetailActivity_ViewBinding<T extends ShopDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Each viewNNN field keeps one clickable title view so unbind can remove its listener later.
   */
  private View view2131231997;

  private View view2131231998;

  private View view2131232005;

  private View view2131231999;

  @UiThread
  public ShopDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    // Clickable views are first found as plain View and cast afterwards, because the same instance
    // is stored in the field and also receives a listener.
    view = Utils.findRequiredView(source, R.id.title_view_back, "field 'mTitleViewBack' and method 'onViewClicked'");
    target.mTitleViewBack = Utils.castView(view, R.id.title_view_back, "field 'mTitleViewBack'", LinearLayout.class);
    view2131231997 = view;
    // ButterKnife's debouncing wrapper calls doClick, which passes the clicked view on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleViewName = Utils.findRequiredViewAsType(source, R.id.title_view_name, "field 'mTitleViewName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_view_collect, "field 'mTitleViewCollect' and method 'onViewClicked'");
    target.mTitleViewCollect = Utils.castView(view, R.id.title_view_collect, "field 'mTitleViewCollect'", LinearLayout.class);
    view2131231998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_view_share, "field 'mTitleViewShare' and method 'onViewClicked'");
    target.mTitleViewShare = Utils.castView(view, R.id.title_view_share, "field 'mTitleViewShare'", LinearLayout.class);
    view2131232005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_view_menu, "field 'mTitleViewMenu' and method 'onViewClicked'");
    target.mTitleViewMenu = Utils.castView(view, R.id.title_view_menu, "field 'mTitleViewMenu'", LinearLayout.class);
    view2131231999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRatbar = Utils.findRequiredViewAsType(source, R.id.ratbar, "field 'mRatbar'", CustomRatingBar.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvShopAdress = Utils.findRequiredViewAsType(source, R.id.tv_shop_adress, "field 'mTvShopAdress'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImage = null;
    target.mTitleViewBack = null;
    target.mTitleViewName = null;
    target.mTitleViewCollect = null;
    target.mTitleViewShare = null;
    target.mTitleViewMenu = null;
    target.mRatbar = null;
    target.mTvStart = null;
    target.mTvShopAdress = null;
    target.mTvDistance = null;
    target.mList = null;
    target.mRefresh = null;
    target.mIvCollect = null;
    target.mTvShopName = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    view2131231997.setOnClickListener(null);
    view2131231997 = null;
    view2131231998.setOnClickListener(null);
    view2131231998 = null;
    view2131232005.setOnClickListener(null);
    view2131232005 = null;
    view2131231999.setOnClickListener(null);
    view2131231999 = null;

    // Clearing target makes any later unbind call fail the guard above.
    this.target = null;
  }
}
