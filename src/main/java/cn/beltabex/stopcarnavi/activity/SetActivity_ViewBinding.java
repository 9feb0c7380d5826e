/*
 * Binds ten views of the settings screen into SetActivity fields and clears them again. The
 * constructor looks each view up by id in the source view and casts it to the field's type. The
 * two divider lines are not handled here; SetActivity finds them itself. unbind nulls every bound
 * field and then the target, so it may run only once.
 */
package cn.beltabex.stopcarnavi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.zhy.autolayout.AutoRelativeLayout;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message the library throws when the id is
    // missing or the view has another type.
    target.modifyPswLayout = Utils.findRequiredViewAsType(source, R.id.act_set_modifyPswLayout, "field 'modifyPswLayout'", AutoRelativeLayout.class);
    target.feedbackLayout = Utils.findRequiredViewAsType(source, R.id.act_set_feedbackLayout, "field 'feedbackLayout'", AutoRelativeLayout.class);
    target.act_set_user_protocol = Utils.findRequiredViewAsType(source, R.id.act_set_user_protocol, "field 'act_set_user_protocol'", AutoRelativeLayout.class);
    target.act_set_user_yinshizheng = Utils.findRequiredViewAsType(source, R.id.act_set_user_yinshizheng, "field 'act_set_user_yinshizheng'", AutoRelativeLayout.class);
    target.aboutLayout = Utils.findRequiredViewAsType(source, R.id.act_set_aboutLayout, "field 'aboutLayout'", AutoRelativeLayout.class);
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.act_set_logoutTv, "field 'logoutTv'", TextView.class);
    target.act_set_change_phone_num = Utils.findRequiredViewAsType(source, R.id.act_set_change_phone_num, "field 'act_set_change_phone_num'", AutoRelativeLayout.class);
    target.act_set_password = Utils.findRequiredViewAsType(source, R.id.act_set_password, "field 'act_set_password'", AutoRelativeLayout.class);
    target.newVersionView = Utils.findRequiredViewAsType(source, R.id.act_set_newVersionView, "field 'newVersionView'", ImageView.class);
    // This field is declared apart from the others in SetActivity, but it is bound here in the
    // same way.
    target.llActSetNoNeedPw = Utils.findRequiredViewAsType(source, R.id.ll_act_set_no_need_pw, "field 'llActSetNoNeedPw'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.modifyPswLayout = null;
    target.feedbackLayout = null;
    target.act_set_user_protocol = null;
    target.act_set_user_yinshizheng = null;
    target.aboutLayout = null;
    target.logoutTv = null;
    target.act_set_change_phone_num = null;
    target.act_set_password = null;
    target.newVersionView = null;
    target.llActSetNoNeedPw = null;

    // Clearing the target last is what makes the null check above reject a second call.
    this.target = null;
  }
}
