/*
 * Wires the lease renewal screen's views into the activity's fields and later clears them. The
 * constructor finds each view in the inflated layout by its id and assigns it to the matching
 * field on the target. unbind nulls those same fields and drops the target, so the activity no
 * longer holds view references after teardown. The constructor must run before the activity
 * touches any of these fields, and unbind may run only once per binding.
 */
package cn.beltabex.stopcarnavi.activity.lease;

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

public class LeaseRenewActivity_ViewBinding<T extends LeaseRenewActivity> implements Unbinder {
  /**
   * Held until unbind. A null value marks this binding as already cleared, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each lookup throws an exception carrying the quoted field description if the id is absent from
   * the source view or the view there is not of the requested class. A layout missing any one of
   * these views stops binding at that point.
   */
  @UiThread
  public LeaseRenewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.parkingNameTv = Utils.findRequiredViewAsType(source, R.id.act_lease_renew_parkingNameTv, "field 'parkingNameTv'", TextView.class);
    target.upTv = Utils.findRequiredViewAsType(source, R.id.act_lease_renew_upTv, "field 'upTv'", TextView.class);
    target.explainTv = Utils.findRequiredViewAsType(source, R.id.act_lease_renew_explainTv, "field 'explainTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.act_lease_renew_startTimeTv, "field 'startTimeTv'", TextView.class);
    target.carTypeTv = Utils.findRequiredViewAsType(source, R.id.act_lease_renew_carTypeTv, "field 'carTypeTv'", TextView.class);
    target.cycleTv = Utils.findRequiredViewAsType(source, R.id.act_lease_renew_cycleTv, "field 'cycleTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.act_lease_renew_moneyTv, "field 'moneyTv'", TextView.class);
    target.chooseProductIv = Utils.findRequiredViewAsType(source, R.id.act_lease_renew_chooseProductIv, "field 'chooseProductIv'", ImageView.class);
    target.chooseProductContainer = Utils.findRequiredViewAsType(source, R.id.act_lease_renew_chooseProductContainer, "field 'chooseProductContainer'", LinearLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.act_lease_renew_nameEt, "field 'nameEt'", EditText.class);
    target.idEt = Utils.findRequiredViewAsType(source, R.id.act_lease_renew_idEt, "field 'idEt'", EditText.class);
    target.carNumberContainer = Utils.findRequiredViewAsType(source, R.id.act_lease_renew_carNumberContainer, "field 'carNumberContainer'", LinearLayout.class);
    target.img1Iv = Utils.findRequiredViewAsType(source, R.id.act_lease_renew_img1Iv, "field 'img1Iv'", ImageView.class);
    target.img2Iv = Utils.findRequiredViewAsType(source, R.id.act_lease_renew_img2Iv, "field 'img2Iv'", ImageView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.act_lease_renew_commitBtn, "field 'commitBtn'", Button.class);
  }

  /**
   * Because of CallSuper, subclasses that override this must call through, otherwise these fields
   * stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing, since the first call nulled the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parkingNameTv = null;
    target.upTv = null;
    target.explainTv = null;
    target.startTimeTv = null;
    target.carTypeTv = null;
    target.cycleTv = null;
    target.moneyTv = null;
    target.chooseProductIv = null;
    target.chooseProductContainer = null;
    target.nameEt = null;
    target.idEt = null;
    target.carNumberContainer = null;
    target.img1Iv = null;
    target.img2Iv = null;
    target.commitBtn = null;

    // Clearing the reference last is what lets the check above catch repeat calls.
    this.target = null;
  }
}
