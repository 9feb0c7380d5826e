/*
 * Binds BerthCardHistoryRecordActivity. The back view is both stored in a field and wired for
 * clicks, the history entry is wired for clicks only, and the list view and the SwipeRefreshLayout
 * go into fields. Both click listeners are debounced and forward to target.onViewClicked. unbind
 * reverses all of this once; calling it again throws.
 */
package cn.beltabex.stopcarnavi.activity.berthcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class BerthCardHistoryRecordActivity_ViewBinding<T extends BerthCardHistoryRecordActivity> implements Unbinder {
  protected T target;

  private View viewTitleViewBack;

  private View viewLl_apply_apply_history;

  @UiThread
  public BerthCardHistoryRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view is both cast into titleViewBack as a LinearLayout and used as a click source.
    // If the layout declares another type there, castView throws.
    view = Utils.findRequiredView(source, R.id.title_view_back, "field 'titleViewBack' and method 'onViewClicked'");
    target.titleViewBack = Utils.castView(view, R.id.title_view_back, "field 'titleViewBack'", LinearLayout.class);
    viewTitleViewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is kept only so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.ll_apply_apply_history, "method 'onViewClicked'");
    viewLl_apply_apply_history = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field listView is bound to the id lv_berth_card_list_view.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_berth_card_list_view, "field 'listView'", ListView.class);
    // The field emptyLayout is a SwipeRefreshLayout found under the id empty_view_refresh.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleViewBack = null;
    target.listView = null;
    target.emptyLayout = null;

    // Listeners are detached only after the fields are cleared; both references are nulled so the
    // views cannot reach target.
    viewTitleViewBack.setOnClickListener(null);
    viewTitleViewBack = null;
    viewLl_apply_apply_history.setOnClickListener(null);
    viewLl_apply_apply_history = null;

    this.target = null;
  }
}
