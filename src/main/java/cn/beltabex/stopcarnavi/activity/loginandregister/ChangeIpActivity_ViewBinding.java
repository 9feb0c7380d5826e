/*
 * Connects ChangeIpActivity's seven buttons, the IP text view and the IP input field to the given
 * layout. Clicks on all seven buttons go to one onViewClicked method, which must tell them apart
 * by view id. The constructor fails if any id is missing or has the wrong type, and it keeps each
 * button so unbind can remove its listener. unbind nulls every field on the activity, then
 * detaches and drops the seven stored views, and a second call throws IllegalStateException.
 */
package cn.beltabex.stopcarnavi.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class ChangeIpActivity_ViewBinding<T extends ChangeIpActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these seven view fields is held only so unbind can clear the matching button's
   * listener.
   */
  private View viewBt115;

  private View viewBt129;

  private View viewBt130;

  private View viewBt_179;

  private View viewMBt34;

  private View viewMBt31;

  private View viewBtConfirm;

  @UiThread
  public ChangeIpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing. castView then
    // checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.bt_115, "field 'bt115' and method 'onViewClicked'");
    target.bt115 = Utils.castView(view, R.id.bt_115, "field 'bt115'", Button.class);
    viewBt115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_129, "field 'bt129' and method 'onViewClicked'");
    target.bt129 = Utils.castView(view, R.id.bt_129, "field 'bt129'", Button.class);
    viewBt129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_130, "field 'bt130' and method 'onViewClicked'");
    target.bt130 = Utils.castView(view, R.id.bt_130, "field 'bt130'", Button.class);
    viewBt130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_179, "field 'bt_179' and method 'onViewClicked'");
    target.bt_179 = Utils.castView(view, R.id.bt_179, "field 'bt_179'", Button.class);
    viewBt_179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout ids bt_34 and bt_31 are bound to the activity fields mBt34 and mBt31. Any
    // renaming has to keep the ids and field names matched.
    view = Utils.findRequiredView(source, R.id.bt_34, "field 'mBt34' and method 'onViewClicked'");
    target.mBt34 = Utils.castView(view, R.id.bt_34, "field 'mBt34'", Button.class);
    viewMBt34 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_31, "field 'mBt31' and method 'onViewClicked'");
    target.mBt31 = Utils.castView(view, R.id.bt_31, "field 'mBt31'", Button.class);
    viewMBt31 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text view and the edit field are only looked up and typed, with no listener.
    target.mTvIp = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'mTvIp'", TextView.class);
    target.etIpSet = Utils.findRequiredViewAsType(source, R.id.et_ip_set, "field 'etIpSet'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is the only state used to detect a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvIp = null;
    target.bt115 = null;
    target.bt129 = null;
    target.bt130 = null;
    target.mBt34 = null;
    target.mBt31 = null;
    target.etIpSet = null;
    target.btConfirm = null;
    target.bt_179 = null;

    // Listeners are removed one by one and each stored view is dropped, so no button keeps a
    // reference to the activity.
    viewBt115.setOnClickListener(null);
    viewBt115 = null;
    viewBt129.setOnClickListener(null);
    viewBt129 = null;
    viewBt130.setOnClickListener(null);
    viewBt130 = null;
    viewBt_179.setOnClickListener(null);
    viewBt_179 = null;
    viewMBt34.setOnClickListener(null);
    viewMBt34 = null;
    viewMBt31.setOnClickListener(null);
    viewMBt31 = null;
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;

    // Clearing target last marks this binding as released.
    this.target = null;
  }
}
