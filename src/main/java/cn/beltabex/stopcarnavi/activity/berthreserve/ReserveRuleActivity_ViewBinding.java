/*
 * Fills ReserveRuleActivity's five title-bar fields from the source view, and clears them again in
 * unbind. The constructor must run before the activity touches these fields. unbind may run only
 * once, because it nulls target and a second call throws IllegalStateException.
 */
package cn.beltabex.stopcarnavi.activity.berthreserve;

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

public class ReserveRuleActivity_ViewBinding<T extends ReserveRuleActivity> implements Unbinder {
  /**
   * The activity being bound; it stays non-null until unbind.
   */
  protected T target;

  @UiThread
  public ReserveRuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has another type, and the
    // quoted text names the field in that error.
    target.titleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'titleViewBack'", LinearLayout.class);
    target.titleViewRightTv = Utils.findRequiredViewAsType(source, R.id.title_view_rightTv, "field 'titleViewRightTv'", TextView.class);
    target.titleViewRightIv = Utils.findRequiredViewAsType(source, R.id.title_view_rightIv, "field 'titleViewRightIv'", ImageView.class);
    target.titleViewRightLayout = Utils.findRequiredViewAsType(source, R.id.title_view_rightLayout, "field 'titleViewRightLayout'", RelativeLayout.class);
    target.titleViewName = Utils.findRequiredViewAsType(source, R.id.title_view_name, "field 'titleViewName'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleViewBack = null;
    target.titleViewRightTv = null;
    target.titleViewRightIv = null;
    target.titleViewRightLayout = null;
    target.titleViewName = null;

    // Cleared after the fields, so any later call hits the guard above.
    this.target = null;
  }
}
