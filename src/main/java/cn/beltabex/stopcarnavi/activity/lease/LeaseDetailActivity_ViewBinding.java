/*
 * Wires the lease detail screen's layout views into fields of a LeaseDetailActivity and routes
 * clicks from four of them to the activity's single onViewClicked method. The constructor finds
 * each view by resource id in the source view, casts it to the field's type and assigns it onto
 * the target. Views that also take clicks are kept in private fields here so that unbind can later
 * detach their listeners. unbind may run only once; afterwards both the target's fields and this
 * object's references are null.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class LeaseDetailActivity_ViewBinding<T extends LeaseDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These references exist only so unbind can remove the click listeners; the target's own fields
   * are cleared separately.
   */
  private View tvUseLongRentCarView;

  private View tvUseLongRentCar1View;

  private View tvUseLongRentCar2View;

  private View btnAddDaysView;

  @UiThread
  public LeaseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong type,
    // so a layout that drops one of these ids fails at bind time rather than later.
    target.tvEnableDay = Utils.findRequiredViewAsType(source, R.id.tv_enable_day, "field 'tvEnableDay'", TextView.class);
    target.tvLeaseParkingName = Utils.findRequiredViewAsType(source, R.id.tv_lease_parking_name, "field 'tvLeaseParkingName'", TextView.class);
    target.tvLeaseStartTime = Utils.findRequiredViewAsType(source, R.id.tv_lease_start_time, "field 'tvLeaseStartTime'", TextView.class);
    target.tvLeaseOverTime = Utils.findRequiredViewAsType(source, R.id.tv_lease_over_time, "field 'tvLeaseOverTime'", TextView.class);
    target.tvLongRentType = Utils.findRequiredViewAsType(source, R.id.tv_long_rent_type, "field 'tvLongRentType'", TextView.class);
    // Clickable views are fetched as a plain View first so the same reference can take the
    // listener and be stored, then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.tv_use_long_rent_car, "field 'tvUseLongRentCar' and method 'onViewClicked'");
    target.tvUseLongRentCar = Utils.castView(view, R.id.tv_use_long_rent_car, "field 'tvUseLongRentCar'", TextView.class);
    tvUseLongRentCarView = view;
    // All four listeners forward to the same onViewClicked, which receives the clicked view and so
    // has to tell the sources apart itself; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_long_rent_car1, "field 'tvUseLongRentCar1' and method 'onViewClicked'");
    target.tvUseLongRentCar1 = Utils.castView(view, R.id.tv_use_long_rent_car1, "field 'tvUseLongRentCar1'", TextView.class);
    tvUseLongRentCar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_long_rent_car2, "field 'tvUseLongRentCar2' and method 'onViewClicked'");
    target.tvUseLongRentCar2 = Utils.castView(view, R.id.tv_use_long_rent_car2, "field 'tvUseLongRentCar2'", TextView.class);
    tvUseLongRentCar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'titleViewBack'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_days, "field 'btnAddDays' and method 'onViewClicked'");
    target.btnAddDays = Utils.castView(view, R.id.btn_add_days, "field 'btnAddDays'", Button.class);
    btnAddDaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_act_lease_apply_history_detail_serial_num, "field 'tvId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvEnableDay = null;
    target.tvLeaseParkingName = null;
    target.tvLeaseStartTime = null;
    target.tvLeaseOverTime = null;
    target.tvLongRentType = null;
    target.tvUseLongRentCar = null;
    target.tvUseLongRentCar1 = null;
    target.tvUseLongRentCar2 = null;
    target.titleViewBack = null;
    target.btnAddDays = null;
    target.tvId = null;

    // Detaching the listeners stops these views from holding the target through the anonymous
    // listener classes.
    tvUseLongRentCarView.setOnClickListener(null);
    tvUseLongRentCarView = null;
    tvUseLongRentCar1View.setOnClickListener(null);
    tvUseLongRentCar1View = null;
    tvUseLongRentCar2View.setOnClickListener(null);
    tvUseLongRentCar2View = null;
    btnAddDaysView.setOnClickListener(null);
    btnAddDaysView = null;

    this.target = null;
  }
}
