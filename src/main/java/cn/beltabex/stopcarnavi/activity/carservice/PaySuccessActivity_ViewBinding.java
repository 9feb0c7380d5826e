/*
 * Binds PaySuccessActivity's five title-bar views and its bt_back button by id from source into
 * the target's fields. It attaches a debounced click listener to bt_back that calls
 * target.onViewClicked() with no argument. unbind nulls those six fields, removes that listener
 * and clears target, so it works once and throws if called again.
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

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Retained only so unbind can detach the listener; the typed mBtBack field on target is nulled
   * separately.
   */
  private View mBtBackView;

  @UiThread
  public PaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'mTitleViewBack'", LinearLayout.class);
    target.mTitleViewName = Utils.findRequiredViewAsType(source, R.id.title_view_name, "field 'mTitleViewName'", TextView.class);
    target.mTitleViewRightTv = Utils.findRequiredViewAsType(source, R.id.title_view_rightTv, "field 'mTitleViewRightTv'", TextView.class);
    target.mTitleViewRightIv = Utils.findRequiredViewAsType(source, R.id.title_view_rightIv, "field 'mTitleViewRightIv'", ImageView.class);
    target.mTitleViewRightLayout = Utils.findRequiredViewAsType(source, R.id.title_view_rightLayout, "field 'mTitleViewRightLayout'", RelativeLayout.class);
    // Fetched untyped so the same reference serves the cast into mBtBack, the stored copy for
    // unbind and the listener registration.
    View view = Utils.findRequiredView(source, R.id.bt_back, "field 'mBtBack' and method 'onViewClicked'");
    target.mBtBack = Utils.castView(view, R.id.bt_back, "field 'mBtBack'", Button.class);
    mBtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no parameter, so the clicked view p0 is dropped.
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The guard relies on this.target being nulled at the end of a successful unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleViewBack = null;
    target.mTitleViewName = null;
    target.mTitleViewRightTv = null;
    target.mTitleViewRightIv = null;
    target.mTitleViewRightLayout = null;
    target.mBtBack = null;

    // Removing the listener releases the anonymous class capturing target, so the button cannot
    // keep the activity alive after unbind.
    mBtBackView.setOnClickListener(null);
    mBtBackView = null;

    this.target = null;
  }
}
