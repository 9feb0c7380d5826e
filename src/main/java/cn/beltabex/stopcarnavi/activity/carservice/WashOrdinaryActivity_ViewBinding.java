/*
 * Connects the views of WashOrdinaryActivity's layout to the activity's fields and sends their
 * clicks to the activity. The constructor finds each view in source, casts it and stores it in
 * target. It does this for 21 views. Eight of them are clickable. Each clickable view is also kept
 * in a private field here and gets a listener that calls target.onViewClicked. unbind undoes all
 * of this. It clears the activity's fields, removes the eight listeners and drops target. Calling
 * unbind a second time throws.
 */
package cn.beltabex.stopcarnavi.activity.carservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

/**
 * Binds views for WashOrdinaryActivity or a subclass of it. One instance covers one activity, from
 * the constructor until the single call to unbind.
 */
public class WashOrdinaryActivity_ViewBinding<T extends WashOrdinaryActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    protected T target;

    /**
     * Holds the title_view_back view so that unbind can detach its click listener. The seven
     * fields below do the same for the other clickable views, paired in the order the constructor
     * assigns them.
     */
    private View view2131231997;

    private View view2131232004;

    private View view2131231999;

    private View view2131231777;

    private View view2131231761;

    private View view2131231799;

    private View view2131231795;

    private View view2131231779;

    @UiThread
    public WashOrdinaryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Clickable views are found and cast in two steps, because the uncast view is also needed:
        // it is kept in a field and a listener is attached to it.
        view = Utils.findRequiredView(source, R.id.title_view_back, "field 'mTitleViewBack' and method 'onViewClicked'");
        target.mTitleViewBack = Utils.castView(view, R.id.title_view_back, "field 'mTitleViewBack'", LinearLayout.class);
        view2131231997 = view;
        // Butter Knife's DebouncingOnClickListener turns off all debounced clicks until a runnable
        // posted to the view runs. A fast double tap therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same onViewClicked with the tapped view, so the
                // activity has to branch on that view's id.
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
        // Views that are not clickable are found and cast in one call and are not kept here.
        // unbind only needs to null the activity's field for them.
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
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
        target.mActMainWeatherIv = Utils.findRequiredViewAsType(source, R.id.act_main_weatherIv, "field 'mActMainWeatherIv'", ImageView.class);
        target.mActMainDateTv = Utils.findRequiredViewAsType(source, R.id.act_main_dateTv, "field 'mActMainDateTv'", TextView.class);
        target.mActMainLimitTv = Utils.findRequiredViewAsType(source, R.id.act_main_limitTv, "field 'mActMainLimitTv'", TextView.class);
        target.mActMainMessageBtn = Utils.findRequiredViewAsType(source, R.id.act_main_messageBtn, "field 'mActMainMessageBtn'", ImageView.class);
        target.mExlist = Utils.findRequiredViewAsType(source, R.id.exlist, "field 'mExlist'", ExpandableListView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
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
        T target = this.target;
        // Guards against a second unbind, which would otherwise fail with a null dereference
        // further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every view reference the constructor wrote into the activity, one line per
        // assignment, so the activity no longer holds its old views.
        target.mTitleViewBack = null;
        target.mTitleViewSeach = null;
        target.mTitleViewName = null;
        target.mTitleViewMenu = null;
        target.mImage = null;
        target.mActMainWeatherIv = null;
        target.mActMainDateTv = null;
        target.mActMainLimitTv = null;
        target.mActMainMessageBtn = null;
        target.mExlist = null;
        target.mRefresh = null;
        target.mRecyclerview = null;
        target.mBottomIvMain = null;
        target.mLlMain = null;
        target.mBottomIvActivity = null;
        target.mLlActivity = null;
        target.mLlSpeek = null;
        target.mBottomIvReputation = null;
        target.mLlReputation = null;
        target.mBottomIvMy = null;
        target.mLlMy = null;

        // Each listener is detached before its field is set to null. Reversing the two steps would
        // throw a NullPointerException.
        view2131231997.setOnClickListener(null);
        view2131231997 = null;
        view2131232004.setOnClickListener(null);
        view2131232004 = null;
        view2131231999.setOnClickListener(null);
        view2131231999 = null;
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

        // Marks this binding as released, so the check at the top rejects any later call.
        this.target = null;
    }
}
