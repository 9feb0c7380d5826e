/*
 * Binds nine views of the evaluation-publishing screen into the fields of a
 * PublishEvaluateActivity and clears them again. The constructor looks each view up by resource id
 * inside the given source view and casts it to the field's type. unbind nulls every field and then
 * drops the target, so a binding can be released only once.
 */
package cn.beltabex.stopcarnavi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.CustomRatingBar;

public class PublishEvaluateActivity_ViewBinding<T extends PublishEvaluateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PublishEvaluateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup names its field in the message string, which the library uses in the exception
    // it throws when the id is missing from the layout or the view has another type.
    target.carNumTv = Utils.findRequiredViewAsType(source, R.id.act_publish_evaluate_carNumTv, "field 'carNumTv'", TextView.class);
    target.inTimeTv = Utils.findRequiredViewAsType(source, R.id.act_publish_evaluate_inTimeTv, "field 'inTimeTv'", TextView.class);
    target.outTimeTv = Utils.findRequiredViewAsType(source, R.id.act_publish_evaluate_outTimeTv, "field 'outTimeTv'", TextView.class);
    target.parkingNameTv = Utils.findRequiredViewAsType(source, R.id.act_publish_evaluate_parkingNameTv, "field 'parkingNameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.act_publish_evaluate_moneyTv, "field 'moneyTv'", TextView.class);
    target.serviceBar = Utils.findRequiredViewAsType(source, R.id.act_publish_evaluate_serviceBar, "field 'serviceBar'", CustomRatingBar.class);
    target.parkingBar = Utils.findRequiredViewAsType(source, R.id.act_publish_evaluate_parkingBar, "field 'parkingBar'", CustomRatingBar.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.act_publish_evaluate_contentEt, "field 'contentEt'", EditText.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.act_publish_evaluate_commitBtn, "field 'commitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null, because the last step of this method clears it, and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carNumTv = null;
    target.inTimeTv = null;
    target.outTimeTv = null;
    target.parkingNameTv = null;
    target.moneyTv = null;
    target.serviceBar = null;
    target.parkingBar = null;
    target.contentEt = null;
    target.commitBtn = null;

    // Dropping the reference lets the activity be collected even if this binding object is still
    // held somewhere.
    this.target = null;
  }
}
