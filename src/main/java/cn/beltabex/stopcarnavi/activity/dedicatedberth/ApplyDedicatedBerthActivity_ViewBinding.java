/*
 * Wires the views of the dedicated-berth application screen into the fields of an
 * ApplyDedicatedBerthActivity, and later releases them. The constructor looks up each view by id
 * under the given source view and assigns it to the matching field on the target. unbind sets
 * those same fields back to null and then drops its own reference to the target. The fields must
 * not be read before construction. unbind may run only once, because a second call finds target
 * null and throws.
 */
package cn.beltabex.stopcarnavi.activity.dedicatedberth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RoundRectImageView;

/**
 * The type parameter lets a subclass of ApplyDedicatedBerthActivity use this binding. The fields
 * are written directly, so in the activity they must not be private.
 */
public class ApplyDedicatedBerthActivity_ViewBinding<T extends ApplyDedicatedBerthActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread; source is the view hierarchy that holds every id looked up below.
   */
  @UiThread
  public ApplyDedicatedBerthActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class, and the quoted field description appears in the message. A layout missing any
    // of these ids therefore fails here, not later with a null field.
    target.processTv = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_processTv, "field 'processTv'", TextView.class);
    target.companyNameEt = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_companyNameEt, "field 'companyNameEt'", EditText.class);
    target.cardNoEt = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_cardNoEt, "field 'cardNoEt'", EditText.class);
    target.legalPersonNameEt = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_legalPersonNameEt, "field 'legalPersonNameEt'", EditText.class);
    target.legalPersonTelEt = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_legalPersonTelEt, "field 'legalPersonTelEt'", EditText.class);
    target.linkManNameEt = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_linkManNameEt, "field 'linkManNameEt'", EditText.class);
    target.linkManTelEt = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_linkManTelEt, "field 'linkManTelEt'", EditText.class);
    target.parkingAddressLayout = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_parkingAddressLayout, "field 'parkingAddressLayout'", LinearLayout.class);
    target.parkingAddressTv = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_parkingAddressTv, "field 'parkingAddressTv'", TextView.class);
    target.locationLayout = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_locationLayout, "field 'locationLayout'", LinearLayout.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_locationTv, "field 'locationTv'", TextView.class);
    target.berthNumEt = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_berthNumEt, "field 'berthNumEt'", EditText.class);
    target.labelNumEt = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_labelNumEt, "field 'labelNumEt'", EditText.class);
    target.parkModeLayout = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_parkModeLayout, "field 'parkModeLayout'", LinearLayout.class);
    target.parkModeTv = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_parkModeTv, "field 'parkModeTv'", TextView.class);
    target.carTypeLayout = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_carTypeLayout, "field 'carTypeLayout'", LinearLayout.class);
    target.carTypeTv = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_carTypeTv, "field 'carTypeTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_startTimeTv, "field 'startTimeTv'", TextView.class);
    target.startTimeLayout = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_startTimeLayout, "field 'startTimeLayout'", LinearLayout.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_endTimeTv, "field 'endTimeTv'", TextView.class);
    target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_endTimeLayout, "field 'endTimeLayout'", LinearLayout.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_imgLayout, "field 'imgLayout'", LinearLayout.class);
    // The cast is to the app's RoundRectImageView, so the layout must use that class for this id.
    target.imgIv = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_imgIv, "field 'imgIv'", RoundRectImageView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.act_dedicated_berth_apply_commitBtn, "field 'commitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that the null check and every reset below use the same reference.
    T target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field releases the activity's hold on these views. Any later access then
    // fails at once with a NullPointerException.
    target.processTv = null;
    target.companyNameEt = null;
    target.cardNoEt = null;
    target.legalPersonNameEt = null;
    target.legalPersonTelEt = null;
    target.linkManNameEt = null;
    target.linkManTelEt = null;
    target.parkingAddressLayout = null;
    target.parkingAddressTv = null;
    target.locationLayout = null;
    target.locationTv = null;
    target.berthNumEt = null;
    target.labelNumEt = null;
    target.parkModeLayout = null;
    target.parkModeTv = null;
    target.carTypeLayout = null;
    target.carTypeTv = null;
    target.startTimeTv = null;
    target.startTimeLayout = null;
    target.endTimeTv = null;
    target.endTimeLayout = null;
    target.imgLayout = null;
    target.imgIv = null;
    target.commitBtn = null;

    // Cleared last, so a repeated call is caught by the check above.
    this.target = null;
  }
}
