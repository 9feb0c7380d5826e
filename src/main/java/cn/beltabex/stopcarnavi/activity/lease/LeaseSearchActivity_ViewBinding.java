/*
 * Binds the lease search screen's list, filter row, filter label and empty-state layout into the
 * activity's fields and clears them on unbind. Views are looked up by id in the constructor, and
 * each lookup throws if the view is missing or of another type. unbind nulls the fields and throws
 * if it is called a second time.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class LeaseSearchActivity_ViewBinding<T extends LeaseSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeaseSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.act_lease_search_selectLayout, "field 'selectLayout'", LinearLayout.class);
    target.selectTv = Utils.findRequiredViewAsType(source, R.id.act_lease_search_selectTv, "field 'selectTv'", TextView.class);
    target.searchEmptyLayout = Utils.findRequiredViewAsType(source, R.id.act_lease_search_emptyLayout, "field 'searchEmptyLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.act_lease_search_lv, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectLayout = null;
    target.selectTv = null;
    target.searchEmptyLayout = null;
    target.listView = null;

    // Nulling the target here is what makes a second unbind call reach the exception above.
    this.target = null;
  }
}
