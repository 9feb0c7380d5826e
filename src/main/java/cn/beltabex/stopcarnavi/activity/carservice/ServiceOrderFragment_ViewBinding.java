/*
 * Binds the order fragment's refresh layout and list by id, throwing IllegalStateException if
 * either view is missing or of another type. unbind nulls both fields and then the target, and
 * throws if it is called again.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ServiceOrderFragment_ViewBinding<T extends ServiceOrderFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ServiceOrderFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRefresh = null;
        target.mList = null;

        this.target = null;
    }
}
