/*
 * Binds the views of a MainActivity layout into the activity's fields and later releases them. The
 * constructor looks up each view in the given source view by its resource id, checks it against
 * the expected class and stores it on the target. The quoted field description only serves to name
 * the field in the exception when a view is missing or has the wrong type. unbind undoes this by
 * nulling every field the constructor set and then dropping its own reference, so it can succeed
 * only once per binding.
 */
package cn.beltabex.stopcarnavi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.AutoScrollTextView;
import cn.beltabex.stopcarnavi.view.HorScrollView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. The constructor sets it and unbind clears it, and
   * unbind treats null as the sign that the bindings are already gone.
   */
  protected T target;

  /**
   * Reads the view hierarchy, so it must run on the UI thread after the layout has been inflated
   * into source. Each lookup throws IllegalStateException if its id is absent, so one missing view
   * aborts the binding and leaves the fields assigned before it in place.
   */
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.act_main_topLayout, "field 'topLayout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.act_main_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.act_main_labelLayout, "field 'labelLayout'", LinearLayout.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.act_main_loginBtn, "field 'loginBtn'", LinearLayout.class);
    target.messageBtn = Utils.findRequiredViewAsType(source, R.id.act_main_messageBtn, "field 'messageBtn'", ImageView.class);
    target.carPlateBg = Utils.findRequiredViewAsType(source, R.id.iv_add_car_plate_bg, "field 'carPlateBg'", ImageView.class);
    target.slideshowLayout = Utils.findRequiredViewAsType(source, R.id.act_main_slideshowLayout, "field 'slideshowLayout'", LinearLayout.class);
    target.weatherIv = Utils.findRequiredViewAsType(source, R.id.act_main_weatherIv, "field 'weatherIv'", ImageView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.act_main_dateTv, "field 'dateTv'", TextView.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.act_main_limitTv, "field 'limitTv'", TextView.class);
    target.orderHintLayout = Utils.findRequiredViewAsType(source, R.id.act_main_orderHintLayout, "field 'orderHintLayout'", FrameLayout.class);
    target.orderHintNumberTv = Utils.findRequiredViewAsType(source, R.id.act_main_orderHintNumberTv, "field 'orderHintNumberTv'", TextView.class);
    // The two HorScrollView fields and looperView use the app's own view classes, so the layout
    // must declare these exact classes at these ids for the type check to pass.
    target.orderHorScrollView = Utils.findRequiredViewAsType(source, R.id.act_main_orderHorScrollView, "field 'orderHorScrollView'", HorScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.act_main_container, "field 'container'", LinearLayout.class);
    target.carServiceLayout = Utils.findRequiredViewAsType(source, R.id.act_main_carServiceLayout, "field 'carServiceLayout'", RelativeLayout.class);
    target.shareberthLayout = Utils.findRequiredViewAsType(source, R.id.act_main_shareberthLayout, "field 'shareberthLayout'", RelativeLayout.class);
    target.parkingNumTv = Utils.findRequiredViewAsType(source, R.id.act_main_shareberth_parkingNumTv, "field 'parkingNumTv'", TextView.class);
    target.berthNumTv = Utils.findRequiredViewAsType(source, R.id.act_main_shareberth_berthNumTv, "field 'berthNumTv'", TextView.class);
    target.findBirthBtn = Utils.findRequiredViewAsType(source, R.id.act_main_findBirthBtn, "field 'findBirthBtn'", RelativeLayout.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.act_main_accountTv, "field 'accountTv'", TextView.class);
    target.myOrderBtn = Utils.findRequiredViewAsType(source, R.id.act_main_myOrderBtn, "field 'myOrderBtn'", LinearLayout.class);
    target.agencyBtn = Utils.findRequiredViewAsType(source, R.id.act_main_agencyBtn, "field 'agencyBtn'", LinearLayout.class);
    target.rechargeBtn = Utils.findRequiredViewAsType(source, R.id.act_main_recharge, "field 'rechargeBtn'", LinearLayout.class);
    target.noPlateLayout = Utils.findRequiredViewAsType(source, R.id.act_main_noPlateLayout, "field 'noPlateLayout'", RelativeLayout.class);
    target.plateHorScrollView = Utils.findRequiredViewAsType(source, R.id.act_main_plateHorScrollView, "field 'plateHorScrollView'", HorScrollView.class);
    target.plateContainer = Utils.findRequiredViewAsType(source, R.id.act_main_plateContainer, "field 'plateContainer'", LinearLayout.class);
    target.looperLayout = Utils.findRequiredViewAsType(source, R.id.act_main_looperLayout, "field 'looperLayout'", LinearLayout.class);
    target.looperView = Utils.findRequiredViewAsType(source, R.id.act_main_looperView, "field 'looperView'", AutoScrollTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topLayout = null;
    target.refreshLayout = null;
    target.labelLayout = null;
    target.loginBtn = null;
    target.messageBtn = null;
    target.carPlateBg = null;
    target.slideshowLayout = null;
    target.weatherIv = null;
    target.dateTv = null;
    target.limitTv = null;
    target.orderHintLayout = null;
    target.orderHintNumberTv = null;
    target.orderHorScrollView = null;
    target.container = null;
    target.carServiceLayout = null;
    target.shareberthLayout = null;
    target.parkingNumTv = null;
    target.berthNumTv = null;
    target.findBirthBtn = null;
    target.accountTv = null;
    target.myOrderBtn = null;
    target.agencyBtn = null;
    target.rechargeBtn = null;
    target.noPlateLayout = null;
    target.plateHorScrollView = null;
    target.plateContainer = null;
    target.looperLayout = null;
    target.looperView = null;

    // Dropping the target last is what makes the null check above trip on any later call.
    this.target = null;
  }
}
