/*
 * Binds the views of the order-detail screen to the matching fields of a CarOrderDetailActivity
 * and routes taps on four of them (distance, pay, cancel, refund) to that activity's
 * onViewClicked. The constructor looks up each view by resource ID inside source and assigns it to
 * the target field. The four clickable views are also kept in this object's own fields so that
 * unbind can detach their listeners later. unbind nulls every target field, removes the four
 * listeners and drops the target reference, so it can run only once per binding.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.zhy.autolayout.AutoLinearLayout;

public class CarOrderDetailActivity_ViewBinding<T extends CarOrderDetailActivity> implements Unbinder {
    /**
     * Holds the activity being bound. It is non-null from construction until unbind, and unbind
     * uses a null value to detect a second call.
     */
    protected T target;

    /**
     * Untyped reference to the distance view, kept only so unbind can remove its click listener
     * after the activity's own mTvDistance field has been cleared.
     */
    private View tvDistanceView;

    private View tvPayView;

    private View tvCancelView;

    private View tvRefundView;

    /**
     * Each lookup passes a description of the field so that a view missing from the layout, or of
     * the wrong class, fails here with a message naming the field, not later as a null
     * dereference.
     */
    @UiThread
    public CarOrderDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTitleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'mTitleViewBack'", LinearLayout.class);
        target.mTitleViewName = Utils.findRequiredViewAsType(source, R.id.title_view_name, "field 'mTitleViewName'", TextView.class);
        target.mTitleViewRightTv = Utils.findRequiredViewAsType(source, R.id.title_view_rightTv, "field 'mTitleViewRightTv'", TextView.class);
        target.mTitleViewRightIv = Utils.findRequiredViewAsType(source, R.id.title_view_rightIv, "field 'mTitleViewRightIv'", ImageView.class);
        target.mTitleViewRightLayout = Utils.findRequiredViewAsType(source, R.id.title_view_rightLayout, "field 'mTitleViewRightLayout'", RelativeLayout.class);
        target.mTvOpentime = Utils.findRequiredViewAsType(source, R.id.tv_opentime, "field 'mTvOpentime'", TextView.class);
        target.mTvShopname = Utils.findRequiredViewAsType(source, R.id.tv_shopname, "field 'mTvShopname'", TextView.class);
        target.mTvShoptype = Utils.findRequiredViewAsType(source, R.id.tv_shoptype, "field 'mTvShoptype'", TextView.class);
        target.mTvShopadress = Utils.findRequiredViewAsType(source, R.id.tv_shopadress, "field 'mTvShopadress'", TextView.class);
        // The view is fetched untyped first and cast separately because the same object serves two
        // roles: the typed activity field, and the listener holder kept in tvDistanceView.
        View view = Utils.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance' and method 'onViewClicked'");
        target.mTvDistance = Utils.castView(view, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
        this.tvDistanceView = view;

        // DebouncingOnClickListener drops further clicks until the main thread has processed the
        // previous one, so a quick double tap triggers onViewClicked once. The anonymous class
        // captures target, which is why unbind must clear the listener.
        tvDistanceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All four clickable views share this one handler method, so the activity must
                // tell them apart by clicked.getId().
                target.onViewClicked(clicked);
            }
        });
        target.mTvGoodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'mTvGoodsname'", TextView.class);
        target.mTvMonenow = Utils.findRequiredViewAsType(source, R.id.tv_monenow, "field 'mTvMonenow'", TextView.class);
        target.mTvMoneyshop = Utils.findRequiredViewAsType(source, R.id.tv_moneyshop, "field 'mTvMoneyshop'", TextView.class);
        target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
        target.mTvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mTvPrompt'", TextView.class);
        target.mTvOrdercode = Utils.findRequiredViewAsType(source, R.id.tv_ordercode, "field 'mTvOrdercode'", TextView.class);
        target.mTvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'mTvOrdertime'", TextView.class);
        target.mTvOrdertimepay = Utils.findRequiredViewAsType(source, R.id.tv_ordertimepay, "field 'mTvOrdertimepay'", TextView.class);
        target.mTvOrderacc = Utils.findRequiredViewAsType(source, R.id.tv_orderacc, "field 'mTvOrderacc'", TextView.class);
        target.mTvOrdertimelong = Utils.findRequiredViewAsType(source, R.id.tv_ordertimelong, "field 'mTvOrdertimelong'", TextView.class);
        target.mTvOrderpaytype = Utils.findRequiredViewAsType(source, R.id.tv_orderpaytype, "field 'mTvOrderpaytype'", TextView.class);
        // The field type must match the class given here; the order-pay row is declared as
        // AutoLinearLayout, not as the plain LinearLayout used for the title back button.
        target.mLlOrderpaytype = Utils.findRequiredViewAsType(source, R.id.ll_orderpaytype, "field 'mLlOrderpaytype'", AutoLinearLayout.class);
        target.mTvMoneyall = Utils.findRequiredViewAsType(source, R.id.tv_moneyall, "field 'mTvMoneyall'", TextView.class);
        target.mLlMoneyall = Utils.findRequiredViewAsType(source, R.id.ll_moneyall, "field 'mLlMoneyall'", AutoLinearLayout.class);
        target.mTvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'mTvService'", TextView.class);
        // The local view variable is reused for each clickable view; only the per-view field keeps
        // a lasting reference.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
        target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        this.tvPayView = view;

        tvPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvOrderstate = Utils.findRequiredViewAsType(source, R.id.tv_orderstate, "field 'mTvOrderstate'", TextView.class);
        target.mTimeCan = Utils.findRequiredViewAsType(source, R.id.time_can, "field 'mTimeCan'", TextView.class);
        target.mTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out, "field 'mTimeOut'", TextView.class);
        target.mUsetime = Utils.findRequiredViewAsType(source, R.id.usetime, "field 'mUsetime'", TextView.class);
        target.mYuyue = Utils.findRequiredViewAsType(source, R.id.yuyue, "field 'mYuyue'", TextView.class);
        target.mGuize = Utils.findRequiredViewAsType(source, R.id.guize, "field 'mGuize'", TextView.class);
        target.mTishi = Utils.findRequiredViewAsType(source, R.id.tishi, "field 'mTishi'", TextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        // The cancel and refund buttons follow the same fetch, cast, keep and listen sequence as
        // distance and pay.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        this.tvCancelView = view;

        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refund, "field 'mTvRefund' and method 'onViewClicked'");
        target.mTvRefund = Utils.castView(view, R.id.tv_refund, "field 'mTvRefund'", TextView.class);
        this.tvRefundView = view;

        tvRefundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRefundState = Utils.findRequiredViewAsType(source, R.id.refund_state, "field 'mRefundState'", TextView.class);
        target.mRefundTime = Utils.findRequiredViewAsType(source, R.id.refund_time, "field 'mRefundTime'", TextView.class);
        target.mLlRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'mLlRefund'", AutoLinearLayout.class);
        target.mBootmUse = Utils.findRequiredViewAsType(source, R.id.bootm_use, "field 'mBootmUse'", TextView.class);
        target.mLlPaytime = Utils.findRequiredViewAsType(source, R.id.ll_paytime, "field 'mLlPaytime'", AutoLinearLayout.class);
        target.mTvOtime = Utils.findRequiredViewAsType(source, R.id.tv_otime, "field 'mTvOtime'", TextView.class);
    }

    /**
     * Must run on the view's thread after the activity is done with its views; calling it twice
     * throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reading the field into a local lets the null check and the clearing below use one
        // consistent reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field lets the views be collected even if the activity object lives on, and
        // makes any later use fail fast instead of touching a detached view.
        target.mTitleViewBack = null;
        target.mTitleViewName = null;
        target.mTitleViewRightTv = null;
        target.mTitleViewRightIv = null;
        target.mTitleViewRightLayout = null;
        target.mTvOpentime = null;
        target.mTvShopname = null;
        target.mTvShoptype = null;
        target.mTvShopadress = null;
        target.mTvDistance = null;
        target.mTvGoodsname = null;
        target.mTvMonenow = null;
        target.mTvMoneyshop = null;
        target.mIvCode = null;
        target.mTvPrompt = null;
        target.mTvOrdercode = null;
        target.mTvOrdertime = null;
        target.mTvOrdertimepay = null;
        target.mTvOrderacc = null;
        target.mTvOrdertimelong = null;
        target.mTvOrderpaytype = null;
        target.mLlOrderpaytype = null;
        target.mTvMoneyall = null;
        target.mLlMoneyall = null;
        target.mTvService = null;
        target.mTvPay = null;
        target.mTvOrderstate = null;
        target.mTimeCan = null;
        target.mTimeOut = null;
        target.mUsetime = null;
        target.mYuyue = null;
        target.mGuize = null;
        target.mTishi = null;
        target.mImage = null;
        target.mTvCancel = null;
        target.mTvRefund = null;
        target.mRefundState = null;
        target.mRefundTime = null;
        target.mLlRefund = null;
        target.mBootmUse = null;
        target.mLlPaytime = null;
        target.mTvOtime = null;

        // Listeners are removed before the references are dropped, because each listener holds the
        // activity through its captured target. Removing them also stops a late tap from reaching
        // an unbound activity.
        tvDistanceView.setOnClickListener(null);
        tvDistanceView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvRefundView.setOnClickListener(null);
        tvRefundView = null;

        // Cleared last, so a repeated unbind hits the IllegalStateException above instead of
        // calling setOnClickListener on fields that are already null.
        this.target = null;
    }
}
