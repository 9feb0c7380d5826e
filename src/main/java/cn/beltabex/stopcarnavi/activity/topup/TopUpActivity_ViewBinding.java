/*
 * Connects TopUpActivity's fields to its layout. The constructor looks up each bound id inside the
 * given root view, checks the view's type and stores it in the matching activity field; unbind
 * sets every one of those fields back to null and drops the activity reference. The constructor
 * must run before the activity touches its views, and unbind can succeed only once per binding.
 */
package cn.beltabex.stopcarnavi.activity.topup;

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

public class TopUpActivity_ViewBinding<T extends TopUpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TopUpActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error whose message uses the quoted field description when
    // the id is not found or the view has another type, so a layout mismatch surfaces at bind time
    // instead of later as a null field.
    target.slideshowLayout = Utils.findRequiredViewAsType(source, R.id.activity_topup_slideshowLayout, "field 'slideshowLayout'", LinearLayout.class);
    target.topup100Tv = Utils.findRequiredViewAsType(source, R.id.activity_topup_100Tv, "field 'topup100Tv'", TextView.class);
    target.topup200Tv = Utils.findRequiredViewAsType(source, R.id.activity_topup_200Tv, "field 'topup200Tv'", TextView.class);
    target.topup300Tv = Utils.findRequiredViewAsType(source, R.id.activity_topup_300Tv, "field 'topup300Tv'", TextView.class);
    target.topup500Tv = Utils.findRequiredViewAsType(source, R.id.activity_topup_500Tv, "field 'topup500Tv'", TextView.class);
    target.topup1000Tv = Utils.findRequiredViewAsType(source, R.id.activity_topup_1000Tv, "field 'topup1000Tv'", TextView.class);
    target.otherMoneyLayout = Utils.findRequiredViewAsType(source, R.id.activity_topup_otherMoneyLayout, "field 'otherMoneyLayout'", LinearLayout.class);
    target.otherMoneyTv = Utils.findRequiredViewAsType(source, R.id.activity_topup_orterMoneyTv, "field 'otherMoneyTv'", TextView.class);
    target.otherMoneyEt = Utils.findRequiredViewAsType(source, R.id.activity_topup_otherMoneyEt, "field 'otherMoneyEt'", EditText.class);
    target.zfbLayout = Utils.findRequiredViewAsType(source, R.id.activity_topup_zfb, "field 'zfbLayout'", LinearLayout.class);
    target.wxLayout = Utils.findRequiredViewAsType(source, R.id.activity_topup_wx, "field 'wxLayout'", LinearLayout.class);
    target.zfbIv = Utils.findRequiredViewAsType(source, R.id.activity_topup_zfbIv, "field 'zfbIv'", ImageView.class);
    target.wxIv = Utils.findRequiredViewAsType(source, R.id.activity_topup_wxIv, "field 'wxIv'", ImageView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.activity_topup_commitBtn, "field 'commitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call finds it null and throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slideshowLayout = null;
    target.topup100Tv = null;
    target.topup200Tv = null;
    target.topup300Tv = null;
    target.topup500Tv = null;
    target.topup1000Tv = null;
    target.otherMoneyLayout = null;
    target.otherMoneyTv = null;
    target.otherMoneyEt = null;
    target.zfbLayout = null;
    target.wxLayout = null;
    target.zfbIv = null;
    target.wxIv = null;
    target.commitBtn = null;

    // Dropping the activity reference marks the binding as used and stops it from keeping the
    // activity reachable.
    this.target = null;
  }
}
