/*
 * Binds CouponChooseActivity's four layout views into its fields. unbind clears them again, and a
 * second unbind throws IllegalStateException. No click listeners are set here: the activity
 * registers its own listener on okTv.
 */
package cn.beltabex.stopcarnavi.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

public class CouponChooseActivity_ViewBinding<T extends CouponChooseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CouponChooseActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field if the id is missing from source or
        // the view has a different class.
        target.okTv = Utils.findRequiredViewAsType(source, R.id.act_coupon_choose_okTv, "field 'okTv'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.public_refresh_listView, "field 'listView'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.public_refreshView, "field 'refresh'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target becomes null after the first unbind, so this check catches a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.okTv = null;
        target.emptyLayout = null;
        target.listView = null;
        target.refresh = null;

        this.target = null;
    }
}
