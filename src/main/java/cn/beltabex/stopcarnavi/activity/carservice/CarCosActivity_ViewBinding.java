/*
 * Binds a CarCosActivity to the views under a given root view, then releases them again. The
 * constructor finds each view by resource id, casts it to the widget type the activity field
 * expects and stores it in that field. For the seventeen clickable views it also sets a
 * DebouncingOnClickListener that sends every click to the activity's one onViewClicked method, and
 * keeps the view in a private field here. unbind undoes all of this: it nulls the activity's view
 * fields, removes each kept listener and clears target, so the constructor must run first and a
 * second unbind fails.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * The type parameter lets the binding fill the fields of CarCosActivity or any subclass of it
 * through one target reference.
 */
public class CarCosActivity_ViewBinding<T extends CarCosActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind, so a null value here is how unbind
   * detects that bindings were already released.
   */
  protected T target;

  /**
   * Each private View field below holds one clickable view, so unbind can remove its listener
   * without searching the layout again; there is one field per setOnClickListener call in the
   * constructor.
   */
  private View view2131231997;

  private View view2131232004;

  private View view2131231999;

  private View view2131231767;

  private View view2131231766;

  private View view2131231765;

  private View view2131231768;

  private View view2131231762;

  private View view2131231803;

  private View view2131231798;

  private View view2131231796;

  private View view2131232179;

  private View view2131231777;

  private View view2131231761;

  private View view2131231799;

  private View view2131231795;

  private View view2131231779;

  /**
   * Every lookup is required: if an id is absent under source or the view has the wrong class,
   * ButterKnife throws and the activity is left partly bound. The description strings name the
   * field and handler only for that error message.
   */
  @UiThread
  public CarCosActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; its value matters only until it is copied into that
    // view's private field.
    View view;
    // Clickable views are found as plain View first and cast in a second step, because the uncast
    // View is also needed for the listener and for the field that unbind uses.
    view = Utils.findRequiredView(source, R.id.title_view_back, "field 'mTitleViewBack' and method 'onViewClicked'");
    target.mTitleViewBack = Utils.castView(view, R.id.title_view_back, "field 'mTitleViewBack'", LinearLayout.class);
    view2131231997 = view;
    // The debouncing listener drops a further click on any bound view that arrives before the last
    // one has been dispatched. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, so onViewClicked has to tell the seventeen sources
        // apart, for example by comparing the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_view_seach, "field 'mTitleViewSeach' and method 'onViewClicked'");
    target.mTitleViewSeach = Utils.castView(view, R.id.title_view_seach, "field 'mTitleViewSeach'", LinearLayout.class);
    view2131232004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the combined find-and-cast call and are not kept here,
    // because unbind has no listener to remove from them.
    target.mTitleViewName = Utils.findRequiredViewAsType(source, R.id.title_view_name, "field 'mTitleViewName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_view_menu, "field 'mTitleViewMenu' and method 'onViewClicked'");
    target.mTitleViewMenu = Utils.castView(view, R.id.title_view_menu, "field 'mTitleViewMenu'", LinearLayout.class);
    view2131231999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // None of these five header views gets a listener. Tapping them does nothing through this
    // binding, even the one named like a button.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mActMainWeatherIv = Utils.findRequiredViewAsType(source, R.id.act_main_weatherIv, "field 'mActMainWeatherIv'", ImageView.class);
    target.mActMainDateTv = Utils.findRequiredViewAsType(source, R.id.act_main_dateTv, "field 'mActMainDateTv'", TextView.class);
    target.mActMainLimitTv = Utils.findRequiredViewAsType(source, R.id.act_main_limitTv, "field 'mActMainLimitTv'", TextView.class);
    target.mActMainMessageBtn = Utils.findRequiredViewAsType(source, R.id.act_main_messageBtn, "field 'mActMainMessageBtn'", ImageView.class);
    // The four AutoLinearLayout rows that follow repeat the same pattern, and all share the one
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.ll_car_px, "field 'mLlCarPx' and method 'onViewClicked'");
    target.mLlCarPx = Utils.castView(view, R.id.ll_car_px, "field 'mLlCarPx'", AutoLinearLayout.class);
    view2131231767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_jx, "field 'mLlCarJx' and method 'onViewClicked'");
    target.mLlCarJx = Utils.castView(view, R.id.ll_car_jx, "field 'mLlCarJx'", AutoLinearLayout.class);
    view2131231766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_dl, "field 'mLlCarDl' and method 'onViewClicked'");
    target.mLlCarDl = Utils.castView(view, R.id.ll_car_dl, "field 'mLlCarDl'", AutoLinearLayout.class);
    view2131231765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_tm, "field 'mLlCarTm' and method 'onViewClicked'");
    target.mLlCarTm = Utils.castView(view, R.id.ll_car_tm, "field 'mLlCarTm'", AutoLinearLayout.class);
    view2131231768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each filter group binds a text label, an icon and a container. Only the container receives
    // clicks, so the label and icon are set only as fields for the activity to update.
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mIvAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'mIvAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'mLlAll' and method 'onViewClicked'");
    target.mLlAll = Utils.castView(view, R.id.ll_all, "field 'mLlAll'", AutoLinearLayout.class);
    view2131231762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTranslate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'mTvTranslate'", TextView.class);
    target.mIvTranslate = Utils.findRequiredViewAsType(source, R.id.iv_translate, "field 'mIvTranslate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_translate, "field 'mLlTranslate' and method 'onViewClicked'");
    target.mLlTranslate = Utils.castView(view, R.id.ll_translate, "field 'mLlTranslate'", AutoLinearLayout.class);
    view2131231803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same label, icon and container pattern as the two groups above, for the sort group.
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mIvSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'mIvSort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'mLlSort' and method 'onViewClicked'");
    target.mLlSort = Utils.castView(view, R.id.ll_sort, "field 'mLlSort'", AutoLinearLayout.class);
    view2131231798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'mTvScreen'", TextView.class);
    target.mIvScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'mIvScreen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen, "field 'mLlScreen' and method 'onViewClicked'");
    target.mLlScreen = Utils.castView(view, R.id.ll_screen, "field 'mLlScreen'", AutoLinearLayout.class);
    view2131231796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is only stored. Any pull-to-refresh callback has to be attached by the
    // activity itself after this constructor returns.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // Unlike the other clickable views this one is a TextView, so the cast here targets
    // TextView.class rather than a layout class.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onViewClicked'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    view2131232179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only stored here; any adapter or group-click handling for the expandable list has to be set
    // up elsewhere.
    target.mExlist = Utils.findRequiredViewAsType(source, R.id.exlist, "field 'mExlist'", ExpandableListView.class);
    // The bottom bar binds an icon field and a clickable container for each entry. The speek entry
    // below binds only its container.
    target.mBottomIvMain = Utils.findRequiredViewAsType(source, R.id.bottom_iv_main, "field 'mBottomIvMain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_main, "field 'mLlMain' and method 'onViewClicked'");
    target.mLlMain = Utils.castView(view, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
    view2131231777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomIvActivity = Utils.findRequiredViewAsType(source, R.id.bottom_iv_activity, "field 'mBottomIvActivity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_activity, "field 'mLlActivity' and method 'onViewClicked'");
    target.mLlActivity = Utils.castView(view, R.id.ll_activity, "field 'mLlActivity'", LinearLayout.class);
    view2131231761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No icon field is bound for this entry, unlike the other bottom-bar containers around it.
    view = Utils.findRequiredView(source, R.id.ll_speek, "field 'mLlSpeek' and method 'onViewClicked'");
    target.mLlSpeek = Utils.castView(view, R.id.ll_speek, "field 'mLlSpeek'", LinearLayout.class);
    view2131231799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomIvReputation = Utils.findRequiredViewAsType(source, R.id.bottom_iv_reputation, "field 'mBottomIvReputation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_reputation, "field 'mLlReputation' and method 'onViewClicked'");
    target.mLlReputation = Utils.castView(view, R.id.ll_reputation, "field 'mLlReputation'", LinearLayout.class);
    view2131231795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomIvMy = Utils.findRequiredViewAsType(source, R.id.bottom_iv_my, "field 'mBottomIvMy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_my, "field 'mLlMy' and method 'onViewClicked'");
    target.mLlMy = Utils.castView(view, R.id.ll_my, "field 'mLlMy'", LinearLayout.class);
    view2131231779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy is used for every field write below, while the instance field is cleared only
    // at the very end.
    T target = this.target;
    // Guards against a second call. Without it the listener removal below would hit the
    // already-nulled view fields and fail with a NullPointerException instead of this clearer
    // message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field means the activity holds no references to views from the released
    // layout after unbinding.
    target.mTitleViewBack = null;
    target.mTitleViewSeach = null;
    target.mTitleViewName = null;
    target.mTitleViewMenu = null;
    target.mImage = null;
    target.mActMainWeatherIv = null;
    target.mActMainDateTv = null;
    target.mActMainLimitTv = null;
    target.mActMainMessageBtn = null;
    target.mLlCarPx = null;
    target.mLlCarJx = null;
    target.mLlCarDl = null;
    target.mLlCarTm = null;
    target.mTvAll = null;
    target.mIvAll = null;
    target.mLlAll = null;
    target.mTvTranslate = null;
    target.mIvTranslate = null;
    target.mLlTranslate = null;
    target.mTvSort = null;
    target.mIvSort = null;
    target.mLlSort = null;
    target.mTvScreen = null;
    target.mIvScreen = null;
    target.mLlScreen = null;
    target.mRefresh = null;
    target.mTvAddress = null;
    target.mTvRefresh = null;
    target.mExlist = null;
    target.mBottomIvMain = null;
    target.mLlMain = null;
    target.mBottomIvActivity = null;
    target.mLlActivity = null;
    target.mLlSpeek = null;
    target.mBottomIvReputation = null;
    target.mLlReputation = null;
    target.mBottomIvMy = null;
    target.mLlMy = null;

    // Each anonymous listener captured target, so removing it stops the views from calling back
    // into the activity. Nulling the field afterwards drops this object's own reference to the
    // view.
    view2131231997.setOnClickListener(null);
    view2131231997 = null;
    view2131232004.setOnClickListener(null);
    view2131232004 = null;
    view2131231999.setOnClickListener(null);
    view2131231999 = null;
    view2131231767.setOnClickListener(null);
    view2131231767 = null;
    view2131231766.setOnClickListener(null);
    view2131231766 = null;
    view2131231765.setOnClickListener(null);
    view2131231765 = null;
    view2131231768.setOnClickListener(null);
    view2131231768 = null;
    view2131231762.setOnClickListener(null);
    view2131231762 = null;
    view2131231803.setOnClickListener(null);
    view2131231803 = null;
    view2131231798.setOnClickListener(null);
    view2131231798 = null;
    view2131231796.setOnClickListener(null);
    view2131231796 = null;
    view2131232179.setOnClickListener(null);
    view2131232179 = null;
    view2131231777.setOnClickListener(null);
    view2131231777 = null;
    view2131231761.setOnClickListener(null);
    view2131231761 = null;
    view2131231799.setOnClickListener(null);
    view2131231799 = null;
    view2131231795.setOnClickListener(null);
    view2131231795 = null;
    view2131231779.setOnClickListener(null);
    view2131231779 = null;

    // Done last so the null check at the top of unbind only signals a completed release, even
    // though every field write above went through the local copy.
    this.target = null;
  }
}
