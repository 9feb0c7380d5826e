/*
 * Wires the date picker's seven bound view fields to views in the given root, and on unbind nulls
 * them and drops its own target reference. Each lookup requires its id to exist in the layout with
 * the stated type; otherwise findRequiredViewAsType throws with the field description, so the
 * layout must contain all seven views. The constructor runs on the UI thread, and unbind may run
 * only once per binding.
 */
package cn.beltabex.stopcarnavi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.wx.wheelview.widget.WheelView;

public class ChooseDateActivity_ViewBinding<T extends ChooseDateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseDateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Assignment order does not matter, because each lookup is independent and only reads the
    // source view tree.
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.act_choose_date_commitTv, "field 'commitTv'", TextView.class);
    target.hourWheelView = Utils.findRequiredViewAsType(source, R.id.act_choose_date_hourWheelView, "field 'hourWheelView'", WheelView.class);
    target.minWheelView = Utils.findRequiredViewAsType(source, R.id.act_choose_date_minWheelView, "field 'minWheelView'", WheelView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.act_choose_date_calendarViewPager, "field 'viewPager'", ViewPager.class);
    target.preMonthBtn = Utils.findRequiredViewAsType(source, R.id.act_choose_date_preMonthBtn, "field 'preMonthBtn'", ImageButton.class);
    target.currentMonthTv = Utils.findRequiredViewAsType(source, R.id.act_choose_date_currentMonthTv, "field 'currentMonthTv'", TextView.class);
    target.nextMonthBtn = Utils.findRequiredViewAsType(source, R.id.act_choose_date_nextMonthBtn, "field 'nextMonthBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target has been cleared below, any further call stops here with an exception instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commitTv = null;
    target.hourWheelView = null;
    target.minWheelView = null;
    target.viewPager = null;
    target.preMonthBtn = null;
    target.currentMonthTv = null;
    target.nextMonthBtn = null;

    // Clearing target marks this binding as used, so a second unbind throws at the check above.
    this.target = null;
  }
}
