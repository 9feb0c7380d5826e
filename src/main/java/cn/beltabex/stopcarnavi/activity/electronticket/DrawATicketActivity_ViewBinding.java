/*
 * Connects DrawATicketActivity's fields to views in the given layout. Clicks on the personal and
 * company radio buttons, the demo text and the submit button are forwarded to the activity's
 * onViewClicked. The constructor finds each required view and fails if an id is missing or has the
 * wrong type. It keeps the four clickable views so unbind can detach their listeners. unbind
 * clears every field on the activity and on this object, and calling it a second time throws
 * IllegalStateException.
 */
package cn.beltabex.stopcarnavi.activity.electronticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class DrawATicketActivity_ViewBinding<T extends DrawATicketActivity> implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener. The other three view fields
   * are held for the same reason.
   */
  private View viewRbPersonal;

  private View viewRbCompany;

  private View viewTvShowDemo;

  private View viewBtSubmitTicket;

  @UiThread
  public DrawATicketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message raised when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.rb_personal, "field 'rbPersonal' and method 'onViewClicked'");
    target.rbPersonal = Utils.castView(view, R.id.rb_personal, "field 'rbPersonal'", RadioButton.class);
    viewRbPersonal = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_company, "field 'rbCompany' and method 'onViewClicked'");
    target.rbCompany = Utils.castView(view, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    viewRbCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_demo, "field 'tvShowDemo' and method 'onViewClicked'");
    target.tvShowDemo = Utils.castView(view, R.id.tv_show_demo, "field 'tvShowDemo'", TextView.class);
    viewTvShowDemo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit_ticket, "field 'btSubmitTicket' and method 'onViewClicked'");
    target.btSubmitTicket = Utils.castView(view, R.id.bt_submit_ticket, "field 'btSubmitTicket'", Button.class);
    viewBtSubmitTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler. Each is only looked up and cast to the expected type, and
    // a missing or wrongly typed view throws.
    target.titleViewBack = Utils.findRequiredViewAsType(source, R.id.title_view_back, "field 'titleViewBack'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.llTaxNum = Utils.findRequiredViewAsType(source, R.id.ll_tax_num, "field 'llTaxNum'", LinearLayout.class);
    target.etTaxNumber = Utils.findRequiredViewAsType(source, R.id.et_tax_number, "field 'etTaxNumber'", EditText.class);
    target.etPhoneAdress = Utils.findRequiredViewAsType(source, R.id.et_phone_adress, "field 'etPhoneAdress'", EditText.class);
    target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'etBankAccount'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTicketContent = Utils.findRequiredViewAsType(source, R.id.tv_ticket_content, "field 'tvTicketContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checking target is the only guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleViewBack = null;
    target.etTitle = null;
    target.rbPersonal = null;
    target.rbCompany = null;
    target.llTaxNum = null;
    target.etTaxNumber = null;
    target.tvShowDemo = null;
    target.btSubmitTicket = null;
    target.etPhoneAdress = null;
    target.etBankAccount = null;
    target.etRemarks = null;
    target.tvMoney = null;
    target.tvTicketContent = null;

    // The listeners are removed so the views stop holding the activity through the anonymous click
    // listeners.
    viewRbPersonal.setOnClickListener(null);
    viewRbPersonal = null;
    viewRbCompany.setOnClickListener(null);
    viewRbCompany = null;
    viewTvShowDemo.setOnClickListener(null);
    viewTvShowDemo = null;
    viewBtSubmitTicket.setOnClickListener(null);
    viewBtSubmitTicket = null;

    // Clearing target last marks this binding as released.
    this.target = null;
  }
}
