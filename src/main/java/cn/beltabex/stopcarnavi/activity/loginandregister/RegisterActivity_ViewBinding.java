/*
 * Connects RegisterActivity's annotated view fields to the views in its layout when the activity
 * is bound, and clears those same fields again on unbind.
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

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread; RegisterActivity reaches it through the ButterKnife.bind(this) call in
   * onCreate.
   */
  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has another
    // type, so a layout change that drops or retypes one of these ids fails at bind time instead
    // of later.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.act_register_titleTv, "field 'titleTv'", TextView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.act_register_phoneEt, "field 'phoneEt'", EditText.class);
    target.agreementTv = Utils.findRequiredViewAsType(source, R.id.act_register_agreementTv, "field 'agreementTv'", TextView.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.act_register_btn, "field 'registerBtn'", Button.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.act_register_loginBtn, "field 'loginBtn'", TextView.class);
    target.tv_phone_code_login = Utils.findRequiredViewAsType(source, R.id.tv_phone_code_login, "field 'tv_phone_code_login'", TextView.class);
    target.tv_weixin_hint = Utils.findRequiredViewAsType(source, R.id.tv_weixin_hint, "field 'tv_weixin_hint'", TextView.class);
    target.tv_password_login = Utils.findRequiredViewAsType(source, R.id.tv_password_login, "field 'tv_password_login'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.act_register_bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.ll_login_button_layout = Utils.findRequiredViewAsType(source, R.id.ll_login_button_layout, "field 'll_login_button_layout'", LinearLayout.class);
    target.agreementLayout = Utils.findRequiredViewAsType(source, R.id.act_register_agreementLayout, "field 'agreementLayout'", LinearLayout.class);
    target.agreementIv = Utils.findRequiredViewAsType(source, R.id.act_register_agreementIv, "field 'agreementIv'", ImageView.class);
    target.iv_wechat_login = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'iv_wechat_login'", ImageView.class);
    target.verCodeEt = Utils.findRequiredViewAsType(source, R.id.act_register_verCodeEt, "field 'verCodeEt'", EditText.class);
    target.verCodeIv = Utils.findRequiredViewAsType(source, R.id.act_register_verCodeIv, "field 'verCodeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the target reference is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views while the activity object may still live on; any later
    // use of them hits null.
    target.titleTv = null;
    target.phoneEt = null;
    target.agreementTv = null;
    target.registerBtn = null;
    target.loginBtn = null;
    target.tv_phone_code_login = null;
    target.tv_weixin_hint = null;
    target.tv_password_login = null;
    target.bottomLayout = null;
    target.ll_login_button_layout = null;
    target.agreementLayout = null;
    target.agreementIv = null;
    target.iv_wechat_login = null;
    target.verCodeEt = null;
    target.verCodeIv = null;

    this.target = null;
  }
}
