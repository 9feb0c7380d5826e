/*
 * Connects the order search screen's views to an OrderSearchActivity. The constructor looks up
 * each view by id under source and writes it into the matching field of the target, and unbind
 * sets those same fields back to null and forgets the target. Calling unbind a second time throws.
 */
package cn.beltabex.stopcarnavi.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

public class OrderSearchActivity_ViewBinding<T extends OrderSearchActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderSearchActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView yields a plain View with no type check. Each AsType call below also
        // casts to the given class, so a view of another type fails here rather than later.
        target.recordEmptyLayout = Utils.findRequiredView(source, R.id.act_order_search_emptyLayout, "field 'recordEmptyLayout'");
        target.delIv = Utils.findRequiredViewAsType(source, R.id.act_order_search_delIv, "field 'delIv'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.act_order_search_container, "field 'container'", LinearLayout.class);
        target.orderLayout = Utils.findRequiredViewAsType(source, R.id.act_order_search_orderLayout, "field 'orderLayout'", LinearLayout.class);

        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.public_refresh_listView, "field 'listView'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.public_refreshView, "field 'refresh'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // this.target is nulled at the end of unbind, so a null here means the bindings were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recordEmptyLayout = null;
        target.delIv = null;
        target.container = null;
        target.orderLayout = null;
        target.emptyLayout = null;
        target.listView = null;
        target.refresh = null;

        this.target = null;
    }
}
