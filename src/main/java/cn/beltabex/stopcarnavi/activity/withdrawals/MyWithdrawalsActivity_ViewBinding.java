/*
 * Fills MyWithdrawalsActivity's three view fields by looking each id up in the given root view,
 * and clears them again in unbind. findRequiredViewAsType fails with an error naming the field
 * when a view is missing or has the wrong type, so the activity never runs with those fields
 * unset.
 */
package cn.beltabex.stopcarnavi.activity.withdrawals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

public class MyWithdrawalsActivity_ViewBinding<T extends MyWithdrawalsActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public MyWithdrawalsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.public_refresh_listView, "field 'listView'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.public_refreshView, "field 'refresh'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may be called only once, because target is set to null at the end and a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.emptyLayout = null;
        target.listView = null;
        target.refresh = null;

        this.target = null;
    }
}
