/*
 * Binds and releases BerthAddActivity's eleven view fields: the berth number input, the image,
 * delete and add-layout views of each of the three photo slots, and the commit button. The
 * constructor looks each id up in the source view and fails if a view is missing or has the wrong
 * type, so the layout must contain all eleven ids. unbind nulls every field and then clears
 * target; a second call throws because target is null.
 */
package cn.beltabex.stopcarnavi.activity.berthsharing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RoundRectImageView;

public class BerthAddActivity_ViewBinding<T extends BerthAddActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BerthAddActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The message string passed with each lookup names the field, so a failure identifies which
    // binding could not be made.
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.act_berth_add_et1, "field 'editText1'", EditText.class);
    target.imgIv1 = Utils.findRequiredViewAsType(source, R.id.act_berth_add_imgIv1, "field 'imgIv1'", RoundRectImageView.class);
    target.deleteIv1 = Utils.findRequiredViewAsType(source, R.id.act_berth_add_deleteIv1, "field 'deleteIv1'", ImageView.class);
    target.imgLayout1 = Utils.findRequiredViewAsType(source, R.id.act_berth_add_imgLayout1, "field 'imgLayout1'", RelativeLayout.class);
    target.imgIv2 = Utils.findRequiredViewAsType(source, R.id.act_berth_add_imgIv2, "field 'imgIv2'", RoundRectImageView.class);
    target.deleteIv2 = Utils.findRequiredViewAsType(source, R.id.act_berth_add_deleteIv2, "field 'deleteIv2'", ImageView.class);
    target.imgLayout2 = Utils.findRequiredViewAsType(source, R.id.act_berth_add_imgLayout2, "field 'imgLayout2'", RelativeLayout.class);
    target.imgIv3 = Utils.findRequiredViewAsType(source, R.id.act_berth_add_imgIv3, "field 'imgIv3'", RoundRectImageView.class);
    target.deleteIv3 = Utils.findRequiredViewAsType(source, R.id.act_berth_add_deleteIv3, "field 'deleteIv3'", ImageView.class);
    target.imgLayout3 = Utils.findRequiredViewAsType(source, R.id.act_berth_add_imgLayout3, "field 'imgLayout3'", RelativeLayout.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.act_berth_add_commitBtn, "field 'commitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target here means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText1 = null;
    target.imgIv1 = null;
    target.deleteIv1 = null;
    target.imgLayout1 = null;
    target.imgIv2 = null;
    target.deleteIv2 = null;
    target.imgLayout2 = null;
    target.imgIv3 = null;
    target.deleteIv3 = null;
    target.imgLayout3 = null;
    target.commitBtn = null;

    // Clearing target last lets the null check above catch repeated unbind calls.
    this.target = null;
  }
}
