/*
 * Wires the 29 view fields of a LabelActivity to views in its layout, and clears them again. The
 * constructor looks up each field's id under the source view and casts the result to the declared
 * widget type. unbind sets every one of those fields back to null and then drops the reference to
 * the activity. Construction comes first, and unbind may run only once, because a second call
 * finds target already null and throws.
 */
package cn.beltabex.stopcarnavi.activity.label;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

/**
 * The type parameter lets this binder serve LabelActivity or any subclass of it, and target holds
 * the bound instance until unbind clears it.
 */
public class LabelActivity_ViewBinding<T extends LabelActivity> implements Unbinder {
  protected T target;

  /**
   * This must run on the UI thread. Each lookup is required: if an id is absent under source, or
   * the view is not of the requested class, findRequiredViewAsType throws IllegalStateException
   * and names the quoted field in the message. So a layout change that drops or retypes one of
   * these views fails here, at binding time, rather than later as a null field.
   */
  @UiThread
  public LabelActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.act_label_bannerIv, "field 'bannerIv'", ImageView.class);
    // The tab views carry item_label_tab ids but are searched under the same source view, so that
    // tab row must already be part of the activity's view tree when binding runs.
    target.tabBgIv = Utils.findRequiredViewAsType(source, R.id.item_label_tab_bgIv, "field 'tabBgIv'", ImageView.class);
    target.tabPlateTv = Utils.findRequiredViewAsType(source, R.id.item_label_tab_plateTv, "field 'tabPlateTv'", TextView.class);
    target.tabScanTv = Utils.findRequiredViewAsType(source, R.id.item_label_tab_scanTv, "field 'tabScanTv'", TextView.class);
    target.tabPswTv = Utils.findRequiredViewAsType(source, R.id.item_label_tab_pswTv, "field 'tabPswTv'", TextView.class);
    target.tabSuccessTv = Utils.findRequiredViewAsType(source, R.id.item_label_tab_successTv, "field 'tabSuccessTv'", TextView.class);
    target.plateTv = Utils.findRequiredViewAsType(source, R.id.act_label_content_plateTv, "field 'plateTv'", TextView.class);
    target.plateChangeTv = Utils.findRequiredViewAsType(source, R.id.act_label_content_plateChangeTv, "field 'plateChangeTv'", TextView.class);
    target.plateLayout = Utils.findRequiredViewAsType(source, R.id.act_label_content_plateLayout, "field 'plateLayout'", LinearLayout.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.act_label_content_numTv, "field 'numTv'", TextView.class);
    target.numChangeTv = Utils.findRequiredViewAsType(source, R.id.act_label_content_numChangeTv, "field 'numChangeTv'", TextView.class);
    target.numLayout = Utils.findRequiredViewAsType(source, R.id.act_label_content_numLayout, "field 'numLayout'", LinearLayout.class);
    // layout1 is bound as a ScrollView, while the other numbered layouts are LinearLayouts. If the
    // widget changes in the layout XML, the class passed here must change too, or the cast check
    // throws.
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.act_label_layout1, "field 'layout1'", ScrollView.class);
    target.container1 = Utils.findRequiredViewAsType(source, R.id.act_label_container1, "field 'container1'", LinearLayout.class);
    target.codeBtn2 = Utils.findRequiredViewAsType(source, R.id.act_label_codeBtn2, "field 'codeBtn2'", ImageView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.act_label_contentLayout2, "field 'layout2'", LinearLayout.class);
    target.pswEt3 = Utils.findRequiredViewAsType(source, R.id.act_label_pswEt3, "field 'pswEt3'", EditText.class);
    target.commitBtn3 = Utils.findRequiredViewAsType(source, R.id.act_label_commitBtn3, "field 'commitBtn3'", Button.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.act_label_layout3, "field 'layout3'", LinearLayout.class);
    target.titleIv = Utils.findRequiredViewAsType(source, R.id.act_label_result_titleIv, "field 'titleIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.act_label_result_titleTv, "field 'titleTv'", TextView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.act_label_result_successLayout, "field 'successLayout'", LinearLayout.class);
    target.carNumberTv = Utils.findRequiredViewAsType(source, R.id.act_label_result_carNumberTv, "field 'carNumberTv'", TextView.class);
    target.labelNumberTv = Utils.findRequiredViewAsType(source, R.id.act_label_result_labelNumberTv, "field 'labelNumberTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.act_label_result_timeTv, "field 'timeTv'", TextView.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.act_label_result_failLayout, "field 'failLayout'", LinearLayout.class);
    target.failTv = Utils.findRequiredViewAsType(source, R.id.act_label_result_failTv, "field 'failTv'", TextView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.act_label_result_backBtn, "field 'backBtn'", Button.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.act_label_layout4, "field 'layout4'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version. Nulling each field means the activity
   * no longer refers to these views once it is unbound.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind is rejected with an exception rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerIv = null;
    target.tabBgIv = null;
    target.tabPlateTv = null;
    target.tabScanTv = null;
    target.tabPswTv = null;
    target.tabSuccessTv = null;
    target.plateTv = null;
    target.plateChangeTv = null;
    target.plateLayout = null;
    target.numTv = null;
    target.numChangeTv = null;
    target.numLayout = null;
    target.layout1 = null;
    target.container1 = null;
    target.codeBtn2 = null;
    target.layout2 = null;
    target.pswEt3 = null;
    target.commitBtn3 = null;
    target.layout3 = null;
    target.titleIv = null;
    target.titleTv = null;
    target.successLayout = null;
    target.carNumberTv = null;
    target.labelNumberTv = null;
    target.timeTv = null;
    target.failLayout = null;
    target.failTv = null;
    target.backBtn = null;
    target.layout4 = null;

    // Clearing target last is what makes the check above fire on a repeat call.
    this.target = null;
  }
}
