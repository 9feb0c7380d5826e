/*
 * Connects the confirmation activity's fields to the views of its layout, and disconnects them.
 * The constructor resolves fourteen ids beneath the root view, checks each against its widget
 * class and assigns it to the target. unbind nulls those same fourteen fields and then the target,
 * so a second unbind throws.
 */
package cn.beltabex.stopcarnavi.activity.lease;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RoundRectImageView;

public class LeaseConfirmActivity_ViewBinding<T extends LeaseConfirmActivity>
    implements Unbinder {
  protected T target;

  /**
   * A missing id, or a view of another class, makes the lookup throw an IllegalStateException
   * naming the quoted field. The layout must therefore include every id listed below.
   */
  @UiThread public LeaseConfirmActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.parkingNameTv = Utils.findRequiredViewAsType(source, R.id.act_lease_confirm_parkingNameTv,
        "field 'parkingNameTv'", TextView.class);
    target.carTypeTv = Utils.findRequiredViewAsType(source, R.id.act_lease_confirm_carTypeTv,
        "field 'carTypeTv'", TextView.class);
    target.productTv = Utils.findRequiredViewAsType(source, R.id.act_lease_confirm_productTv,
        "field 'productTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.act_lease_confirm_startTimeTv,
        "field 'startTimeTv'", TextView.class);
    target.cycleTv = Utils.findRequiredViewAsType(source, R.id.act_lease_confirm_cycleTv,
        "field 'cycleTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.act_lease_confirm_endTimeTv,
        "field 'endTimeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.act_lease_confirm_moneyTv,
        "field 'moneyTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.act_lease_confirm_nameTv, "field 'nameTv'", TextView.class);
    target.plateTv = Utils.findRequiredViewAsType(source, R.id.act_lease_confirm_plateTv, "field 'plateTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.act_lease_confirm_phoneTv, "field 'phoneTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.act_lease_confirm_idTv, "field 'idTv'", TextView.class);
    // Both image views must be RoundRectImageView instances for the type check to succeed.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.act_lease_confirm_img1, "field 'img1'", RoundRectImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.act_lease_confirm_img2, "field 'img2'", RoundRectImageView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.act_lease_confirm_commitBtn, "field 'commitBtn'", Button.class);
  }

  @CallSuper @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parkingNameTv = null;
    target.carTypeTv = null;
    target.productTv = null;
    target.startTimeTv = null;
    target.cycleTv = null;
    target.endTimeTv = null;
    target.moneyTv = null;
    target.nameTv = null;
    target.plateTv = null;
    target.phoneTv = null;
    target.idTv = null;
    target.img1 = null;
    target.img2 = null;
    target.commitBtn = null;

    // Nulling the target last turns any later unbind call into the IllegalStateException above.
    this.target = null;
  }
}
