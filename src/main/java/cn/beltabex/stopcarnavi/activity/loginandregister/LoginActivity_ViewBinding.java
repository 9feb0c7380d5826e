/*
 * Connects LoginActivity's view fields to the views in its layout and later releases them. The
 * constructor looks up each of fifteen views by resource id in the source view, checks its type,
 * and stores it straight into the activity's package-visible fields. unbind then nulls those same
 * fields and drops the target, so the constructor must run first and unbind may run only once.
 */
package cn.beltabex.stopcarnavi.activity.loginandregister;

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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.act_login_phoneEt, "field 'phoneEt'", EditText.class);
    target.pswEt = Utils.findRequiredViewAsType(source, R.id.act_login_pswEt, "field 'pswEt'", EditText.class);
    target.forgetTv = Utils.findRequiredViewAsType(source, R.id.act_login_forgetTv, "field 'forgetTv'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.act_login_btn, "field 'loginBtn'", Button.class);
    // registerBtn is looked up as a TextView, so the view at that id only has to be a TextView.
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.act_login_registerBtn, "field 'registerBtn'", TextView.class);
    target.tv_phone_code_login = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_login, "field 'tv_phone_code_login'", TextView.class);
    target.tv_password_login = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.llPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.ll_password_input_layout, "field 'llPasswordInputLayout'", LinearLayout.class);
    target.messageCode = Utils.findRequiredViewAsType(source, R.id.message_code, "field 'messageCode'", EditText.class);
    target.tvMsgCode = Utils.findRequiredViewAsType(source, R.id.tv_msg_code, "field 'tvMsgCode'", TextView.class);
    target.llPasswordLoginVerityCodeLayout = Utils.findRequiredViewAsType(source, R.id.ll_password_login_verity_code_layout, "field 'llPasswordLoginVerityCodeLayout'", LinearLayout.class);
    target.tvChangeIp = Utils.findRequiredViewAsType(source, R.id.tv_change_ip, "field 'tvChangeIp'", TextView.class);
    target.iv_wechat_login = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'iv_wechat_login'", ImageView.class);
    target.mTvIp = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'mTvIp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so the null check and the clearing below act on one value.
    T target = this.target;
    // A second call finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to its views, so any use of these fields after unbind meets
    // null.
    target.phoneEt = null;
    target.pswEt = null;
    target.forgetTv = null;
    target.loginBtn = null;
    target.registerBtn = null;
    target.tv_phone_code_login = null;
    target.tv_password_login = null;
    target.tv_version = null;
    target.llPasswordInputLayout = null;
    target.messageCode = null;
    target.tvMsgCode = null;
    target.llPasswordLoginVerityCodeLayout = null;
    target.tvChangeIp = null;
    target.iv_wechat_login = null;
    target.mTvIp = null;

    // Cleared last; this null is what marks the binding as spent for the check above.
    this.target = null;
  }
}
