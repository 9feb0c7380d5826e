/*
 * Connects the post-market service activity's layout to its fields. The constructor looks up each
 * required view in the source tree, casts it to the declared widget type and stores it on the
 * target. For 16 clickable views it also attaches a debouncing listener that forwards the click to
 * the target's single onViewClicked method. Those 16 views are kept in this object's own fields so
 * that unbind can later detach their listeners. unbind must follow the constructor and run once:
 * it nulls every target field, every listener and then the target reference, and a second call
 * throws.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PostMarketServiceActivity_ViewBinding<T extends PostMarketServiceActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind sets it to null; that null is how unbind detects a
     * repeated call.
     */
    protected T target;

    /**
     * One field per clickable view, kept only so unbind can remove the listener set on it; views
     * bound without a listener get no such field.
     */
    private View titleViewBackView;
    private View titleViewSeachView;
    private View titleViewMenuView;
    private View tvCarCosView;
    private View tvCarMaintainView;
    private View tvCarTravelView;
    private View tvCarSafeView;
    private View tvCarCheckView;
    private View tvCarBankingView;
    private View tvCarParkingView;
    private View tvCarServicView;
    private View llMainView;
    private View llActivityView;
    private View llSpeekView;
    private View llReputationView;
    private View llMyView;

    /**
     * Must run on the UI thread with a source tree that contains every id used below.
     * findRequiredView throws IllegalStateException naming the field when an id is absent, and
     * castView throws when the view is not the declared class. A layout change that drops or
     * retypes one of these views therefore fails at bind time rather than at first use.
     */
    @UiThread
    public PostMarketServiceActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view, so the same lookup can be cast into
        // the field, saved for unbind and given a listener.
        View view;
        // The description string goes into the exception message if the id is missing; it names
        // both the field and the click method, so the failing binding can be identified.
        view = Utils.findRequiredView(source, R.id.title_view_back, "field 'mTitleViewBack' and method 'onViewClicked'");
        target.mTitleViewBack = Utils.castView(view, R.id.title_view_back, "field 'mTitleViewBack'", LinearLayout.class);
        titleViewBackView = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it by posting to the main thread. A second tap on any of these 16 views
        // before that post runs is ignored instead of reaching onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener passes the clicked view itself, so onViewClicked receives, for
                // example, the back container for title_view_back and has to branch on the view it
                // gets.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_view_seach, "field 'mTitleViewSeach' and method 'onViewClicked'");
        target.mTitleViewSeach = Utils.castView(view, R.id.title_view_seach, "field 'mTitleViewSeach'", LinearLayout.class);
        titleViewSeachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views such as the title name are found and cast in one step with no
        // listener, so nothing about them needs to be stored for unbind.
        target.mTitleViewName = Utils.findRequiredViewAsType(source, R.id.title_view_name, "field 'mTitleViewName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_view_menu, "field 'mTitleViewMenu' and method 'onViewClicked'");
        target.mTitleViewMenu = Utils.castView(view, R.id.title_view_menu, "field 'mTitleViewMenu'", LinearLayout.class);
        titleViewMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The image, list, refresh layout, weather, date, limit and message views are bound as
        // plain fields; none gets a click listener here, including the message button.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mActMainWeatherIv = Utils.findRequiredViewAsType(source, R.id.act_main_weatherIv, "field 'mActMainWeatherIv'", ImageView.class);
        target.mActMainDateTv = Utils.findRequiredViewAsType(source, R.id.act_main_dateTv, "field 'mActMainDateTv'", TextView.class);
        target.mActMainLimitTv = Utils.findRequiredViewAsType(source, R.id.act_main_limitTv, "field 'mActMainLimitTv'", TextView.class);
        target.mActMainMessageBtn = Utils.findRequiredViewAsType(source, R.id.act_main_messageBtn, "field 'mActMainMessageBtn'", ImageView.class);
        // The eight tv_car_* views repeat the clickable pattern as TextViews, and every one of
        // them routes to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_car_cos, "field 'mTvCarCos' and method 'onViewClicked'");
        target.mTvCarCos = Utils.castView(view, R.id.tv_car_cos, "field 'mTvCarCos'", TextView.class);
        tvCarCosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_maintain, "field 'mTvCarMaintain' and method 'onViewClicked'");
        target.mTvCarMaintain = Utils.castView(view, R.id.tv_car_maintain, "field 'mTvCarMaintain'", TextView.class);
        tvCarMaintainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_travel, "field 'mTvCarTravel' and method 'onViewClicked'");
        target.mTvCarTravel = Utils.castView(view, R.id.tv_car_travel, "field 'mTvCarTravel'", TextView.class);
        tvCarTravelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_safe, "field 'mTvCarSafe' and method 'onViewClicked'");
        target.mTvCarSafe = Utils.castView(view, R.id.tv_car_safe, "field 'mTvCarSafe'", TextView.class);
        tvCarSafeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_check, "field 'mTvCarCheck' and method 'onViewClicked'");
        target.mTvCarCheck = Utils.castView(view, R.id.tv_car_check, "field 'mTvCarCheck'", TextView.class);
        tvCarCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_banking, "field 'mTvCarBanking' and method 'onViewClicked'");
        target.mTvCarBanking = Utils.castView(view, R.id.tv_car_banking, "field 'mTvCarBanking'", TextView.class);
        tvCarBankingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_parking, "field 'mTvCarParking' and method 'onViewClicked'");
        target.mTvCarParking = Utils.castView(view, R.id.tv_car_parking, "field 'mTvCarParking'", TextView.class);
        tvCarParkingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_servic, "field 'mTvCarServic' and method 'onViewClicked'");
        target.mTvCarServic = Utils.castView(view, R.id.tv_car_servic, "field 'mTvCarServic'", TextView.class);
        tvCarServicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The five ll_* containers are the clickable parts of the bottom bar; the bottom_iv_*
        // images bound at the end of the constructor have no listener of their own.
        view = Utils.findRequiredView(source, R.id.ll_main, "field 'mLlMain' and method 'onViewClicked'");
        target.mLlMain = Utils.castView(view, R.id.ll_main, "field 'mLlMain'", LinearLayout.class);
        llMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_activity, "field 'mLlActivity' and method 'onViewClicked'");
        target.mLlActivity = Utils.castView(view, R.id.ll_activity, "field 'mLlActivity'", LinearLayout.class);
        llActivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_speek, "field 'mLlSpeek' and method 'onViewClicked'");
        target.mLlSpeek = Utils.castView(view, R.id.ll_speek, "field 'mLlSpeek'", LinearLayout.class);
        llSpeekView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_reputation, "field 'mLlReputation' and method 'onViewClicked'");
        target.mLlReputation = Utils.castView(view, R.id.ll_reputation, "field 'mLlReputation'", LinearLayout.class);
        llReputationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my, "field 'mLlMy' and method 'onViewClicked'");
        target.mLlMy = Utils.castView(view, R.id.ll_my, "field 'mLlMy'", LinearLayout.class);
        llMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The first missing id anywhere in this sequence aborts the constructor, which leaves the
        // earlier target fields set and the later ones still null.
        target.mBottomIvMain = Utils.findRequiredViewAsType(source, R.id.bottom_iv_main, "field 'mBottomIvMain'", ImageView.class);
        target.mBottomIvActivity = Utils.findRequiredViewAsType(source, R.id.bottom_iv_activity, "field 'mBottomIvActivity'", ImageView.class);
        target.mBottomIvReputation = Utils.findRequiredViewAsType(source, R.id.bottom_iv_reputation, "field 'mBottomIvReputation'", ImageView.class);
        target.mBottomIvMy = Utils.findRequiredViewAsType(source, R.id.bottom_iv_my, "field 'mBottomIvMy'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After a first unbind the target is null, so a second call throws IllegalStateException
        // instead of writing through a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // These writes go through the local copy read above, which is why clearing this.target
        // only at the end does not affect them.
        target.mTitleViewBack = null;
        target.mTitleViewSeach = null;
        target.mTitleViewName = null;
        target.mTitleViewMenu = null;
        target.mImage = null;
        target.mList = null;
        target.mRefresh = null;
        target.mActMainWeatherIv = null;
        target.mActMainDateTv = null;
        target.mActMainLimitTv = null;
        target.mActMainMessageBtn = null;
        target.mTvCarCos = null;
        target.mTvCarMaintain = null;
        target.mTvCarTravel = null;
        target.mTvCarSafe = null;
        target.mTvCarCheck = null;
        target.mTvCarBanking = null;
        target.mTvCarParking = null;
        target.mTvCarServic = null;
        target.mLlMain = null;
        target.mLlActivity = null;
        target.mLlSpeek = null;
        target.mLlReputation = null;
        target.mLlMy = null;
        target.mBottomIvMain = null;
        target.mBottomIvActivity = null;
        target.mBottomIvReputation = null;
        target.mBottomIvMy = null;

        // Each anonymous listener captures the target, so a listener left on a view would keep the
        // activity reachable from that view. Clearing it breaks that link before the stored view
        // reference is dropped. These fields are non-null here because the constructor sets all 16
        // before it can return.
        titleViewBackView.setOnClickListener(null);
        titleViewBackView = null;
        titleViewSeachView.setOnClickListener(null);
        titleViewSeachView = null;
        titleViewMenuView.setOnClickListener(null);
        titleViewMenuView = null;
        tvCarCosView.setOnClickListener(null);
        tvCarCosView = null;
        tvCarMaintainView.setOnClickListener(null);
        tvCarMaintainView = null;
        tvCarTravelView.setOnClickListener(null);
        tvCarTravelView = null;
        tvCarSafeView.setOnClickListener(null);
        tvCarSafeView = null;
        tvCarCheckView.setOnClickListener(null);
        tvCarCheckView = null;
        tvCarBankingView.setOnClickListener(null);
        tvCarBankingView = null;
        tvCarParkingView.setOnClickListener(null);
        tvCarParkingView = null;
        tvCarServicView.setOnClickListener(null);
        tvCarServicView = null;
        llMainView.setOnClickListener(null);
        llMainView = null;
        llActivityView.setOnClickListener(null);
        llActivityView = null;
        llSpeekView.setOnClickListener(null);
        llSpeekView = null;
        llReputationView.setOnClickListener(null);
        llReputationView = null;
        llMyView.setOnClickListener(null);
        llMyView = null;

        // Cleared last, so this null becomes the marker the guard at the top checks.
        this.target = null;
    }
}
