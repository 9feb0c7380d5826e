/*
 * Connects BerthPayActivity's annotated view fields to views in an inflated layout and later
 * clears them. The constructor looks up each id under source and casts it, failing if a view is
 * missing or has the wrong type. unbind nulls the same nine fields and may run only once.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class BerthPayActivity_ViewBinding<T extends BerthPayActivity> implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public BerthPayActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name when the id is absent or the
        // view has another type, so every listed id must exist in the bound layout.
        target.moneyDesTv = Utils.findRequiredViewAsType(source, R.id.act_berth_pay_moneyDesTv, "field 'moneyDesTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.act_berth_pay_moneyTv, "field 'moneyTv'", TextView.class);
        target.preTv = Utils.findRequiredViewAsType(source, R.id.act_berth_pay_preTv, "field 'preTv'", TextView.class);
        target.carNumberTv = Utils.findRequiredViewAsType(source, R.id.act_berth_pay_carNumberTv, "field 'carNumberTv'", TextView.class);
        target.startTv = Utils.findRequiredViewAsType(source, R.id.act_berth_pay_startTv, "field 'startTv'", TextView.class);
        target.endTv = Utils.findRequiredViewAsType(source, R.id.act_berth_pay_endTv, "field 'endTv'", TextView.class);
        target.zfbLayout = Utils.findRequiredViewAsType(source, R.id.act_berth_pay_zfb, "field 'zfbLayout'", LinearLayout.class);
        target.wxLayout = Utils.findRequiredViewAsType(source, R.id.act_berth_pay_wx, "field 'wxLayout'", LinearLayout.class);
        target.beltabexLayout = Utils.findRequiredViewAsType(source, R.id.act_berth_pay_beltabex, "field 'beltabexLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.moneyDesTv = null;
        target.moneyTv = null;
        target.preTv = null;
        target.carNumberTv = null;
        target.startTv = null;
        target.endTv = null;
        target.zfbLayout = null;
        target.wxLayout = null;
        target.beltabexLayout = null;

        // Dropping the reference lets the activity be collected and makes the check above trip on
        // a later call.
        this.target = null;
    }
}
