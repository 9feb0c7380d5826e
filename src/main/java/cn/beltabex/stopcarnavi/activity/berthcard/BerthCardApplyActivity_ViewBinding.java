/*
 * Connects BerthCardApplyActivity's views to its fields and its click handler. The constructor
 * looks up each required view in the source hierarchy and casts the ones the activity holds in
 * fields. For six of the views it also attaches a debounced click listener that forwards to
 * target.onViewClicked. Those six views are also kept in private fields so that unbind can detach
 * their listeners later. unbind clears the activity's fields, removes the listeners and then nulls
 * target, so bindings are cleared once and a second unbind throws. The constructor must run on the
 * UI thread after the layout has been inflated into source.
 */
package cn.beltabex.stopcarnavi.activity.berthcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.ExtendEditText;

public class BerthCardApplyActivity_ViewBinding<T extends BerthCardApplyActivity> implements Unbinder {
  /**
   * Holds the activity until unbind runs; null here is the marker that bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Each of these view fields exists only so that unbind can remove the listener again; several of
   * these views have no matching field on the activity.
   */
  private View viewTitle_view_back;

  private View viewAct_lease_add_imgTv1;

  private View viewIvBerthCard;

  private View viewBtnBerthCardApply;

  private View viewImg1Layout;

  private View viewLl_berth_card_common_question;

  @UiThread
  public BerthCardApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text describes the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.title_view_back, "method 'onViewClicked'");
    viewTitle_view_back = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so onViewClicked has to tell the sources apart
        // by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_lease_add_imgTv1, "method 'onViewClicked'");
    viewAct_lease_add_imgTv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_berth_card, "field 'ivBerthCard' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, and the error names the field.
    target.ivBerthCard = Utils.castView(view, R.id.iv_berth_card, "field 'ivBerthCard'", ImageView.class);
    viewIvBerthCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_berth_card_apply, "field 'btnBerthCardApply' and method 'onViewClicked'");
    target.btnBerthCardApply = Utils.castView(view, R.id.btn_berth_card_apply, "field 'btnBerthCardApply'", Button.class);
    viewBtnBerthCardApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field img1Layout is bound to the view with id act_berth_card_apply_layout, not to an id
    // that matches its name.
    view = Utils.findRequiredView(source, R.id.act_berth_card_apply_layout, "field 'img1Layout' and method 'onViewClicked'");
    target.img1Layout = Utils.castView(view, R.id.act_berth_card_apply_layout, "field 'img1Layout'", LinearLayout.class);
    viewImg1Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_berth_card_common_question, "method 'onViewClicked'");
    viewLl_berth_card_common_question = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMsg and eetCardNumber get no listener, so no private view reference is kept for them.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.eetCardNumber = Utils.findRequiredViewAsType(source, R.id.eet_card_number, "field 'eetCardNumber'", ExtendEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets it stop referencing the views once they are unbound.
    target.tvMsg = null;
    target.ivBerthCard = null;
    target.btnBerthCardApply = null;
    target.eetCardNumber = null;
    target.img1Layout = null;

    // Each anonymous listener captures target, so detaching the listeners drops the views'
    // references back to the activity.
    viewTitle_view_back.setOnClickListener(null);
    viewTitle_view_back = null;
    viewAct_lease_add_imgTv1.setOnClickListener(null);
    viewAct_lease_add_imgTv1 = null;
    viewIvBerthCard.setOnClickListener(null);
    viewIvBerthCard = null;
    viewBtnBerthCardApply.setOnClickListener(null);
    viewBtnBerthCardApply = null;
    viewImg1Layout.setOnClickListener(null);
    viewImg1Layout = null;
    viewLl_berth_card_common_question.setOnClickListener(null);
    viewLl_berth_card_common_question = null;

    // Done last, so a failure earlier in this method leaves the binding still marked as active.
    this.target = null;
  }
}
