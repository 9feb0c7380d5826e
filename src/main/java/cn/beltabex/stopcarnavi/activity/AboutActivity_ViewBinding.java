/*
 * Fills each view field of an AboutActivity from a root view by resource id in the constructor,
 * and clears them all in unbind. The strings passed name each field for the error thrown when a
 * required view is missing.
 */
package cn.beltabex.stopcarnavi.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The found view is cast to the given class, so a view of another type under this id fails
    // here.
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.act_about_addLayout, "field 'addLayout'", LinearLayout.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.act_about_versionTv, "field 'versionTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.act_about_nameTv, "field 'nameTv'", TextView.class);
    target.nameTv1 = Utils.findRequiredViewAsType(source, R.id.act_about_nameTv1, "field 'nameTv1'", TextView.class);
    target.checkVersionLayout = Utils.findRequiredViewAsType(source, R.id.act_about_checkVersionLayout, "field 'checkVersionLayout'", LinearLayout.class);
    // Looked up without a cast because the field is a plain View.
    target.newVersionView = Utils.findRequiredView(source, R.id.act_about_newVersionView, "field 'newVersionView'");
    target.tvActAboutIpShow = Utils.findRequiredViewAsType(source, R.id.tv_act_about_ip_show, "field 'tvActAboutIpShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the end of this method nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addLayout = null;
    target.versionTv = null;
    target.nameTv = null;
    target.nameTv1 = null;
    target.checkVersionLayout = null;
    target.newVersionView = null;
    target.tvActAboutIpShow = null;

    this.target = null;
  }
}
