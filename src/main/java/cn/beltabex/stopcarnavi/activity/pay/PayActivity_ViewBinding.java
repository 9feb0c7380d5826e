/*
 * Connects the payment screen's views to a PayActivity. The constructor looks up every view by id
 * under source and writes it into a field of the target: the amount and hint texts, the payment
 * method rows with their icons, the store card and ticket rows, the coupon and order rows and the
 * commit button. unbind nulls exactly the fields the constructor set and then drops the target, so
 * both lists must be kept in step when a view is added or removed.
 */
package cn.beltabex.stopcarnavi.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class PayActivity_ViewBinding<T extends PayActivity> implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public PayActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once, naming the quoted field, if the id is absent from source or
        // the view is not of the given class. So every id listed here must be present in the view
        // tree passed in.
        target.amountHintTv = Utils.findRequiredViewAsType(source, R.id.act_pay_amountHintTv, "field 'amountHintTv'", TextView.class);
        target.amountTv = Utils.findRequiredViewAsType(source, R.id.act_pay_amountTv, "field 'amountTv'", TextView.class);
        target.hintTv = Utils.findRequiredViewAsType(source, R.id.act_pay_hintTv, "field 'hintTv'", TextView.class);
        target.aliIv = Utils.findRequiredViewAsType(source, R.id.act_pay_aliIv, "field 'aliIv'", ImageView.class);
        target.aliLayout = Utils.findRequiredViewAsType(source, R.id.act_pay_aliLayout, "field 'aliLayout'", LinearLayout.class);
        target.wxIv = Utils.findRequiredViewAsType(source, R.id.act_pay_wxIv, "field 'wxIv'", ImageView.class);
        target.wxLayout = Utils.findRequiredViewAsType(source, R.id.act_pay_wxLayout, "field 'wxLayout'", LinearLayout.class);

        // The field name pcLayout does not follow its id act_pay_parkingCard_layout. A binding
        // failure reports the field name from the message string, so search by id when tracing it
        // in the layout.
        target.beltabexIv = Utils.findRequiredViewAsType(source, R.id.act_pay_beltabexIv, "field 'beltabexIv'", ImageView.class);
        target.pcLayout = Utils.findRequiredViewAsType(source, R.id.act_pay_parkingCard_layout, "field 'pcLayout'", LinearLayout.class);
        target.pcIv = Utils.findRequiredViewAsType(source, R.id.act_pay_pcIv, "field 'pcIv'", ImageView.class);


        target.beltabexLayout = Utils.findRequiredViewAsType(source, R.id.act_pay_beltabexLayout, "field 'beltabexLayout'", LinearLayout.class);
        target.accountHintTv = Utils.findRequiredViewAsType(source, R.id.act_pay_accountHintTv, "field 'accountHintTv'", TextView.class);
        target.youhuiIv = Utils.findRequiredViewAsType(source, R.id.act_pay_youhuiIv, "field 'youhuiIv'", ImageView.class);
        target.accountTv = Utils.findRequiredViewAsType(source, R.id.act_pay_accountTv, "field 'accountTv'", TextView.class);
        target.noCouponTv = Utils.findRequiredViewAsType(source, R.id.act_pay_noCouponTv, "field 'noCouponTv'", TextView.class);
        target.couponHintTv = Utils.findRequiredViewAsType(source, R.id.act_pay_couponHintTv, "field 'couponHintTv'", TextView.class);
        target.couponNumberTv = Utils.findRequiredViewAsType(source, R.id.act_pay_couponNumberTv, "field 'couponNumberTv'", TextView.class);
        target.couponLayout = Utils.findRequiredViewAsType(source, R.id.act_pay_couponLayout, "field 'couponLayout'", LinearLayout.class);
        target.orderLayout = Utils.findRequiredViewAsType(source, R.id.act_pay_orderLayout, "field 'orderLayout'", LinearLayout.class);
        target.orderMoneyTv = Utils.findRequiredViewAsType(source, R.id.act_pay_orderMoneyTv, "field 'orderMoneyTv'", TextView.class);
        target.orderMoneyPayTv = Utils.findRequiredViewAsType(source, R.id.act_pay_orderMoneyPayTv, "field 'orderMoneyPayTv'", TextView.class);
        target.commitBtn = Utils.findRequiredViewAsType(source, R.id.act_pay_commitBtn, "field 'commitBtn'", LinearLayout.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.act_pay_moneyTv, "field 'moneyTv'", TextView.class);
        // orderLayoutLine is bound as a plain View, so any view type at that id is accepted.
        target.orderLayoutLine = Utils.findRequiredView(source, R.id.act_pay_orderLayoutLine, "field 'orderLayoutLine'");

        // These ids use a different naming scheme from the act_pay_ ones above but are looked up
        // the same way: the store card balance and the electronic and discount ticket texts.
        target.tvActPayStoreCardBalance = Utils.findRequiredViewAsType(source, R.id.tv_act_pay_store_card_balance,"field 'tvActPayStoreCardBalance'", TextView.class);
        target.tvActPayElectronTicketBalance = Utils.findRequiredViewAsType(source,R.id.tv_act_pay_electron_ticket_balance,"field 'tvActPayElectronTicketBalance'", TextView.class);
        target.tvActPayElectronTicketDate = Utils.findRequiredViewAsType(source, R.id.tv_act_pay_electron_ticket_date,"field 'tvActPayElectronTicketDate'", TextView.class);
        target.tvActPayDiscountTicketDate = Utils.findRequiredViewAsType(source, R.id.tv_act_pay_discount_ticket_date,"field 'tvActPayDiscountTicketDate'", TextView.class);

        // Bound as AutoRelativeLayout, so the layout must declare these three rows with that class
        // or a subclass of it. A plain RelativeLayout would fail the cast check.
        target.llActPayStoreCard = Utils.findRequiredViewAsType(source, R.id.ll_act_pay_store_card,"field 'llActPayStoreCard'", AutoRelativeLayout.class);
        target.rlActPayElectronTicket = Utils.findRequiredViewAsType(source, R.id.rl_act_pay_electron_ticket,"field 'rlActPayElectronTicket'", AutoRelativeLayout.class);
        target.rlActPayDiscountTicket = Utils.findRequiredViewAsType(source, R.id.rl_act_pay_discount_ticket,"field 'rlActPayDiscountTicket'", AutoRelativeLayout.class);

        // These are the selection icons for the three rows above, separate from the iv_pay_*
        // images bound next.
        target.storeCardIv = Utils.findRequiredViewAsType(source, R.id.iv_act_pay_store_card_select,"field 'storeCardIv'", ImageView.class);
        target.electronTicketIv = Utils.findRequiredViewAsType(source, R.id.iv_act_pay_electron_ticket_select,"field 'electronTicketIv'", ImageView.class);
        target.discountTicketIv = Utils.findRequiredViewAsType(source, R.id.iv_act_pay_discount_ticket_select,"field 'discountTicketIv'", ImageView.class);

        target.iv_pay_store_card = Utils.findRequiredViewAsType(source, R.id.iv_pay_store_card,"field 'iv_pay_store_card'", ImageView.class);
        target.iv_pay_electron_ticket = Utils.findRequiredViewAsType(source, R.id.iv_pay_electron_ticket,"field 'iv_pay_electron_ticket'", ImageView.class);
        target.iv_pay_discount_ticket = Utils.findRequiredViewAsType(source, R.id.iv_pay_discount_ticket,"field 'iv_pay_discount_ticket'", ImageView.class);

        // The field pay_used_coupon is a TextView reached through the id tv_act_pay_used_coupon.
        // Field and id names differ here as well.
        target.pay_used_coupon = Utils.findRequiredViewAsType(source, R.id.tv_act_pay_used_coupon,"field 'pay_used_coupon'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the target was dropped, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the target's references to the view tree. Code in
        // PayActivity that runs after unbind sees null for every field listed here.
        target.amountHintTv = null;
        target.amountTv = null;
        target.hintTv = null;
        target.aliIv = null;
        target.aliLayout = null;
        target.wxIv = null;
        target.wxLayout = null;
        target.beltabexIv = null;
        target.pcLayout=null;
        target.pcIv=null;
        target.beltabexLayout = null;
        target.accountHintTv = null;
        target.youhuiIv = null;
        target.accountTv = null;
        target.noCouponTv = null;
        target.couponHintTv = null;
        target.couponNumberTv = null;
        target.couponLayout = null;
        target.orderLayout = null;
        target.orderMoneyTv = null;
        target.orderMoneyPayTv = null;
        target.commitBtn = null;
        target.moneyTv = null;
        target.orderLayoutLine = null;

        target.tvActPayStoreCardBalance = null;
        target.tvActPayElectronTicketBalance = null;
        target.tvActPayElectronTicketDate = null;
        target.tvActPayDiscountTicketDate = null;

        target.llActPayStoreCard = null;
        target.rlActPayElectronTicket = null;
        target.rlActPayDiscountTicket = null;


        target.storeCardIv = null;
        target.electronTicketIv = null;
        target.discountTicketIv = null;

        target.iv_pay_store_card = null;
        target.iv_pay_electron_ticket = null;
        target.iv_pay_discount_ticket = null;

        target.pay_used_coupon = null;

        // Cleared last so that the guard above rejects any later call.
        this.target = null;
    }
}
