/*
 * Connects the detail activity's fields to the views of its inflated layout, and later disconnects
 * them. The constructor looks up each view by id beneath the given root view. It checks the view
 * against the expected widget class and stores it in the matching field of the target activity.
 * unbind sets all of those fields back to null and drops the target. The constructor must run once
 * the layout exists, and unbind may be called only once per binding.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The type parameter lets a subclass of the detail activity be bound with the same assignments,
 * since every field written here is declared on that activity.
 */
public class LeaseApplyHistoryDetailActivity_ViewBinding<T extends LeaseApplyHistoryDetailActivity>
    implements Unbinder {
  /**
   * Holds the bound activity until unbind clears it; a null value marks a binding that has already
   * been released.
   */
  protected T target;

  /**
   * Each lookup throws an IllegalStateException naming the quoted field if the id is missing under
   * source or the view found is not of the given class. The layout therefore has to contain all
   * twenty-five ids listed here.
   */
  @UiThread public LeaseApplyHistoryDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back,
        "field 'titleViewBack'", LinearLayout.class);
    target.tvLeaseParkingName = Utils.findRequiredViewAsType(source, R.id.tv_lease_parking_name,
        "field 'tvLeaseParkingName'", TextView.class);
    target.tvLeaseStartTime = Utils.findRequiredViewAsType(source, R.id.tv_lease_start_time,
        "field 'tvLeaseStartTime'", TextView.class);
    target.tvLeaseOverTime = Utils.findRequiredViewAsType(source, R.id.tv_lease_over_time,
        "field 'tvLeaseOverTime'", TextView.class);
    target.tvLongRentType = Utils.findRequiredViewAsType(source, R.id.tv_long_rent_type,
        "field 'tvLongRentType'", TextView.class);
    target.tvUseLongRentCar = Utils.findRequiredViewAsType(source, R.id.tv_use_long_rent_car,
        "field 'tvUseLongRentCar'", TextView.class);
    target.tvUseLongRentCar1 = Utils.findRequiredViewAsType(source, R.id.tv_use_long_rent_car1,
        "field 'tvUseLongRentCar1'", TextView.class);
    target.tvUseLongRentCar2 = Utils.findRequiredViewAsType(source, R.id.tv_use_long_rent_car2,
        "field 'tvUseLongRentCar2'", TextView.class);
    target.tvActLongRentApplyDays = Utils.findRequiredViewAsType(source, R.id.tv_act_long_rent_apply_days,
            "field 'tvActLongRentApplyDays'", TextView.class);
    target.tvActLongRentApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_act_long_rent_apply_status,
            "field 'tvActLongRentApplyStatus'", TextView.class);
    // The re-pay control is checked as a Button, so changing its widget type in the layout needs a
    // matching change here.
    target.btnRePay = Utils.findRequiredViewAsType(source, R.id.btn_act_lease_apply_history_detail_rePay,
            "field 'btnRePay'", Button.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_apply_history_detail_serial_num, "field 'tvId'", TextView.class);
    target.tv_lease_start_time_hint = Utils.findRequiredViewAsType(source, R.id.tv_lease_start_time_hint, "field 'tv_lease_start_time_hint'", TextView.class);
    target.textReason = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'textReason'", TextView.class);
    target.applyMoney = Utils.findRequiredViewAsType(source, R.id.tv_act_long_rent_apply_money, "field 'applyMoney'", TextView.class);
    target.apply_days_hint = Utils.findRequiredViewAsType(source, R.id.tv_act_long_rent_apply_days_hint, "field 'apply_days_hint'", TextView.class);
    target.apply_money_hint = Utils.findRequiredViewAsType(source, R.id.tv_act_long_rent_apply_money_hint, "field 'apply_money_hint'", TextView.class);
    target.arlReson = Utils.findRequiredViewAsType(source, R.id.arl_reson, "field 'arlReson'", AutoRelativeLayout.class);
    target.tvLeaseRefundRentTime = Utils.findRequiredViewAsType (source, R.id.tv_lease_refund_rent_time, "field 'tvLeaseRefundRentTime'", TextView.class);
    // The view under this id must be an AutoRelativeLayout for the class check to pass.
    target.llLeaseRefundRentTime = Utils.findRequiredViewAsType(source, R.id.ll_lease_refund_rent_time, "field 'llLeaseRefundRentTime'", AutoRelativeLayout.class);
    // Unlike the neighbouring containers, this one is checked as an AutoLinearLayout.
    target.llActLeaseDate = Utils.findRequiredViewAsType(source, R.id.ll_act_lease_date, "field 'llActLeaseDate'", AutoLinearLayout.class);
    target.dayAndMoneyLayout = Utils.findRequiredViewAsType(source, R.id.rl_day_and_money, "field 'dayAndMoneyLayout'", AutoRelativeLayout.class);
    target.longRentType = Utils.findRequiredViewAsType(source, R.id.rl_long_rent_type, "field 'longRentType'", AutoRelativeLayout.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.rl_end_time, "field 'endTime'", AutoRelativeLayout.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    // Reading the field into a local first lets a second call fail with this exception instead of
    // writing through a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleViewBack = null;
    target.tvLeaseParkingName = null;
    target.tvLeaseStartTime = null;
    target.tvLeaseOverTime = null;
    target.tvLongRentType = null;
    target.tvUseLongRentCar = null;
    target.tvUseLongRentCar1 = null;
    target.tvUseLongRentCar2 = null;
    target.tvActLongRentApplyDays = null;
    target.tvActLongRentApplyStatus = null;
    target.btnRePay = null;
    target.tvId = null;
    target.tv_lease_start_time_hint = null;
    target.textReason = null;
    target.applyMoney = null;
    target.apply_days_hint = null;
    target.apply_money_hint = null;
    target.arlReson = null;
    target.tvLeaseRefundRentTime = null;
    target.llLeaseRefundRentTime = null;
    target.llActLeaseDate = null;
    target.dayAndMoneyLayout = null;
    target.longRentType = null;
    target.endTime = null;
    target.tvTishi = null;

    // Clearing the target last is what makes any later unbind call hit the exception above.
    this.target = null;
  }
}
