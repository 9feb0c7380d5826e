/*
 * Connects DedicatedProcessActivity's five view fields to views in its layout by id, and unbind
 * clears them again. findRequiredViewAsType fails if a view is missing or has another type.
 */
package cn.beltabex.stopcarnavi.activity.dedicatedberth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class DedicatedProcessActivity_ViewBinding<T extends DedicatedProcessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DedicatedProcessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears only in the error thrown when the view cannot be found.
    target.contractTv = Utils.findRequiredViewAsType(source, R.id.act_dedicated_process_contractTv, "field 'contractTv'", TextView.class);
    target.copyTv = Utils.findRequiredViewAsType(source, R.id.act_dedicated_process_copyTv, "field 'copyTv'", TextView.class);
    target.readIv = Utils.findRequiredViewAsType(source, R.id.act_dedicated_process_readIv, "field 'readIv'", ImageView.class);
    target.readLayout = Utils.findRequiredViewAsType(source, R.id.act_dedicated_process_readLayout, "field 'readLayout'", LinearLayout.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.act_dedicated_process_commitTv, "field 'commitTv'", TextView.class);
  }

  /**
   * Call this at most once: it clears the target at the end, and a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contractTv = null;
    target.copyTv = null;
    target.readIv = null;
    target.readLayout = null;
    target.commitTv = null;

    this.target = null;
  }
}
