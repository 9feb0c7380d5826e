/*
 * Connects the five views of the payment result screen to a PayResultActivity. The constructor
 * looks each one up by id under source and stores it on the target, and unbind nulls them and
 * drops the target, throwing if called again.
 */
package cn.beltabex.stopcarnavi.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class PayResultActivity_ViewBinding<T extends PayResultActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PayResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup checks both presence and type. A missing id, or a view that is not an
        // ImageView or TextView, fails with the quoted field name.
        target.resultIv = Utils.findRequiredViewAsType(source, R.id.act_pay_resultIv, "field 'resultIv'", ImageView.class);
        target.resultTv = Utils.findRequiredViewAsType(source, R.id.act_pay_resultTv, "field 'resultTv'", TextView.class);
        target.payResultTv = Utils.findRequiredViewAsType(source, R.id.act_pay_money_resultTv, "field 'payResultTv'", TextView.class);
        target.btn1 = Utils.findRequiredViewAsType(source, R.id.act_pay_resultBtn1, "field 'btn1'", TextView.class);
        target.btn2 = Utils.findRequiredViewAsType(source, R.id.act_pay_resultBtn2, "field 'btn2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.resultIv = null;
        target.resultTv = null;
        target.payResultTv = null;
        target.btn1 = null;
        target.btn2 = null;

        this.target = null;
    }
}
