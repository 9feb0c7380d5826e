/*
 * Binds BerthCardApplyStatusActivity: the constructor gives the back view a debounced click
 * listener that forwards to onViewClicked, and it assigns three required views to the activity's
 * fields. unbind clears those fields, detaches the listener and nulls target, and it throws if it
 * is called a second time.
 */
package cn.beltabex.stopcarnavi.activity.berthcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class BerthCardApplyStatusActivity_ViewBinding<T extends BerthCardApplyStatusActivity> implements Unbinder {
  protected T target;

  private View viewTitle_view_back;

  @UiThread
  public BerthCardApplyStatusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view is used only as a click source, so the activity gets no field for it.
    // findRequiredView throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.title_view_back, "method 'onViewClicked'");
    viewTitle_view_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast together, and it throws if either step
    // fails.
    target.llApplyStautsList = Utils.findRequiredViewAsType(source, R.id.ll_apply_stauts_list, "field 'llApplyStautsList'", LinearLayout.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.lvCardStauts = Utils.findRequiredViewAsType(source, R.id.lv_card_stauts, "field 'lvCardStauts'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once the bindings are cleared, a repeat unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llApplyStautsList = null;
    target.tvCardNumber = null;
    target.lvCardStauts = null;

    // Removing the listener drops the captured target reference that the view would otherwise
    // keep.
    viewTitle_view_back.setOnClickListener(null);
    viewTitle_view_back = null;

    this.target = null;
  }
}
