/*
 * Assigns the activity's two bound view fields from the given root view and clears them on unbind.
 * Utils.findRequiredViewAsType throws when the id is missing or the view has another type, and
 * names the field in its message.
 */
package cn.beltabex.stopcarnavi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class CarServiceActivity_ViewBinding<T extends CarServiceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarServiceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.act_carservice_tabLayout, "field 'tabLayout'", LinearLayout.class);
    target.tabTv = Utils.findRequiredViewAsType(source, R.id.act_carservice_tabTv, "field 'tabTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so a second unbind reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.tabTv = null;

    this.target = null;
  }
}
