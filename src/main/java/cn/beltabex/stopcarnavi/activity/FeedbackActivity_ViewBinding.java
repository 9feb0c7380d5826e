/*
 * Binds the feedback screen's content field, email field and commit button onto a FeedbackActivity
 * for ButterKnife, and clears them again in unbind.
 */
package cn.beltabex.stopcarnavi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails right away if an id is missing from source or belongs to a
    // different view type.
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.act_feedback_contentEt, "field 'contentEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.act_feedback_emailEt, "field 'emailEt'", EditText.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.act_feedback_btn, "field 'commitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind can run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentEt = null;
    target.emailEt = null;
    target.commitBtn = null;

    this.target = null;
  }
}
