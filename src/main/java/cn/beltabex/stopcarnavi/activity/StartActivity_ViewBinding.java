/*
 * Binds the StartActivity views by id. Missing or wrongly typed views fail at binding time. Clicks
 * on the splash image and the skip label reach onViewClicked through debouncing listeners, and
 * unbind clears the fields and listeners exactly once.
 */
package cn.beltabex.stopcarnavi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class StartActivity_ViewBinding<T extends StartActivity> implements Unbinder {
  protected T target;

  private View viewIvActStartSplashView;

  private View viewTvStartActSkip;

  @UiThread
  public StartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and method for the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_act_start_splash_view, "field 'ivActStartSplashView' and method 'onViewClicked'");
    target.ivActStartSplashView = Utils.castView(view, R.id.iv_act_start_splash_view, "field 'ivActStartSplashView'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    viewIvActStartSplashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_act_skip, "field 'tvStartActSkip' and method 'onViewClicked'");
    target.tvStartActSkip = Utils.castView(view, R.id.tv_start_act_skip, "field 'tvStartActSkip'", TextView.class);
    viewTvStartActSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlActStartSplashView = Utils.findRequiredViewAsType(source, R.id.rl_act_start_splash_view, "field 'rlActStartSplashView'", AutoRelativeLayout.class);
    target.wvStartLoading = Utils.findRequiredViewAsType(source, R.id.wv_start_loading, "field 'wvStartLoading'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivActStartSplashView = null;
    target.tvStartActSkip = null;
    target.rlActStartSplashView = null;
    target.wvStartLoading = null;

    viewIvActStartSplashView.setOnClickListener(null);
    viewIvActStartSplashView = null;
    viewTvStartActSkip.setOnClickListener(null);
    viewTvStartActSkip = null;

    this.target = null;
  }
}
