/*
 * Binds the fragment's listView field to the view frag_search_lv in the constructor, and fails if
 * that view is missing or is not a ListView. unbind clears the field and the stored target. Only
 * the first call to unbind does this; any later call throws IllegalStateException.
 */
package cn.beltabex.stopcarnavi.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class MapSearchFragment_ViewBinding<T extends MapSearchFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MapSearchFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.frag_search_lv, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
