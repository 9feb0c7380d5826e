/*
 * Connects a NoNeedPwPayActivity to its layout. The hint text view and the toggle switch are
 * looked up by id into the target's fields, and clicks on the back view are forwarded to
 * target.onClick. unbind clears both fields, detaches the click listener and drops the target,
 * after which a second call throws.
 */
package cn.beltabex.stopcarnavi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class NoNeedPwPayActivity_ViewBinding<T extends NoNeedPwPayActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  private View backView;

  @UiThread
  public NoNeedPwPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvActNoNeedPwHint = Utils.findRequiredViewAsType(source, R.id.tv_act_no_need_pw_hint, "field 'tvActNoNeedPwHint'", TextView.class);
    target.swActNoNeedPwToggle = Utils.findRequiredViewAsType(source, R.id.sw_act_no_need_pw_toggle, "field 'swActNoNeedPwToggle'", Switch.class);
    view = Utils.findRequiredView(source, R.id.title_view_back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread has
    // run, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvActNoNeedPwHint = null;
    target.swActNoNeedPwToggle = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
