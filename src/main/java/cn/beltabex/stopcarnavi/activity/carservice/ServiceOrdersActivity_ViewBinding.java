/*
 * Assigns the seven @BindView fields of a ServiceOrdersActivity from the given root view and
 * clears them again in unbind. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which throws if the view is missing or has a different type. unbind nulls every field and then
 * the stored target. Because of that, a second unbind call throws instead of silently doing
 * nothing.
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
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.NoScrollViewPager;

public class ServiceOrdersActivity_ViewBinding<T extends ServiceOrdersActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it both as the object to clear and as the
   * already-cleared flag.
   */
  protected T target;

  @UiThread
  public ServiceOrdersActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'mTitleViewBack'", LinearLayout.class);
    target.mTitleViewName = Utils.findRequiredViewAsType(source, R.id.title_view_name, "field 'mTitleViewName'", TextView.class);
    target.mTitleViewRightTv = Utils.findRequiredViewAsType(source, R.id.title_view_rightTv, "field 'mTitleViewRightTv'", TextView.class);
    target.mTitleViewRightIv = Utils.findRequiredViewAsType(source, R.id.title_view_rightIv, "field 'mTitleViewRightIv'", ImageView.class);
    target.mTitleViewRightLayout = Utils.findRequiredViewAsType(source, R.id.title_view_rightLayout, "field 'mTitleViewRightLayout'", RelativeLayout.class);
    target.mPubicTabContainer = Utils.findRequiredViewAsType(source, R.id.pubic_tabContainer, "field 'mPubicTabContainer'", LinearLayout.class);
    target.mPubicViewPager = Utils.findRequiredViewAsType(source, R.id.pubic_viewPager, "field 'mPubicViewPager'", NoScrollViewPager.class);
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
    target.mPubicTabContainer = null;
    target.mPubicViewPager = null;

    // Clearing the target last makes any later unbind hit the guard above.
    this.target = null;
  }
}
