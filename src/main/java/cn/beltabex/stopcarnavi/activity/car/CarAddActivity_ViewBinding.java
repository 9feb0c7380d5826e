/*
 * Wires CarAddActivity's photo view, plate container, plate field, error text and confirm button
 * to views found under a root view. The constructor looks up each view by id and type, and throws
 * an IllegalStateException naming the field if one is missing or of another widget type. unbind()
 * nulls those five fields and then the target, so a second call throws.
 */
package cn.beltabex.stopcarnavi.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class CarAddActivity_ViewBinding<T extends CarAddActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CarAddActivity_ViewBinding(T target, View source) {
    // The target is stored before any lookup, so fields bound before a failing lookup stay set.
    this.target = target;

    target.carIv = Utils.findRequiredViewAsType(source, R.id.act_add_carIv, "field 'carIv'", ImageView.class);
    target.carNumberLayout = Utils.findRequiredViewAsType(source, R.id.act_add_car_layout, "field 'carNumberLayout'", LinearLayout.class);
    target.carNumberEt = Utils.findRequiredViewAsType(source, R.id.act_add_car_number, "field 'carNumberEt'", EditText.class);
    target.carNumberErrorTv = Utils.findRequiredViewAsType(source, R.id.act_add_car_number_error, "field 'carNumberErrorTv'", TextView.class);
    target.carConfirmBtn = Utils.findRequiredViewAsType(source, R.id.act_add_car_confirm_btn, "field 'carConfirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carIv = null;
    target.carNumberLayout = null;
    target.carNumberEt = null;
    target.carNumberErrorTv = null;
    target.carConfirmBtn = null;

    // Clearing the target last is what makes the guard above reject any later call.
    this.target = null;
  }
}
