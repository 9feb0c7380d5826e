/*
 * Looks up the five views of MyBankCardActivity by id in a given root view and assigns them to its
 * bound fields, then clears them again on unbind.
 */
package cn.beltabex.stopcarnavi.activity.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

/**
 * 我的银行卡
 */
public class MyBankCardActivity_ViewBinding<T extends MyBankCardActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: a missing id or a view of another type fails here, and the field
     * name is given in the error message.
     */
    @UiThread
    public MyBankCardActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.editLayout = Utils.findRequiredViewAsType(source, R.id.act_my_bankcard_editLayout, "field 'editLayout'", LinearLayout.class);
        target.cancelLayout = Utils.findRequiredViewAsType(source, R.id.act_my_bankcard_cancelLayout, "field 'cancelLayout'", LinearLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.public_refresh_listView, "field 'listView'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.public_refreshView, "field 'refresh'", RefreshLayout.class);
    }

    /**
     * Nulls every bound field and drops the target; a second call throws because target is already
     * null.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.editLayout = null;
        target.cancelLayout = null;
        target.emptyLayout = null;
        target.listView = null;
        target.refresh = null;

        this.target = null;
    }
}
