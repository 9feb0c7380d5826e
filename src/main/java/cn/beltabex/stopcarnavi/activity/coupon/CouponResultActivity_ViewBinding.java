/*
 * Binds CouponResultActivity's result image, result text and two action buttons into its fields.
 * unbind nulls them again and throws if it is called twice. Clicks are wired by the activity
 * itself.
 */
package cn.beltabex.stopcarnavi.activity.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class CouponResultActivity_ViewBinding<T extends CouponResultActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CouponResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing or mistyped view fails here, with a message that names the affected field.
        target.resultIv = Utils.findRequiredViewAsType(source, R.id.act_coupon_resultIv, "field 'resultIv'", ImageView.class);
        target.resultTv = Utils.findRequiredViewAsType(source, R.id.act_coupon_resultTv, "field 'resultTv'", TextView.class);
        target.topUpBtn = Utils.findRequiredViewAsType(source, R.id.act_coupon_result_topUpBtn, "field 'topUpBtn'", TextView.class);
        target.continueBtn = Utils.findRequiredViewAsType(source, R.id.act_coupon_result_continueBtn, "field 'continueBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.resultIv = null;
        target.resultTv = null;
        target.topUpBtn = null;
        target.continueBtn = null;

        this.target = null;
    }
}
