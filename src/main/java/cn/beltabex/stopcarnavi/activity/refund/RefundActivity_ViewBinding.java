/*
 * Binds each view field of a RefundActivity to its view by id, and clears them again. The
 * constructor looks up every view in source and casts it to the field's type, failing with an
 * exception when a required id is missing or of another type. unbind nulls all eight fields and
 * then the target, after which the views can no longer be reached through the activity.
 */
package cn.beltabex.stopcarnavi.activity.refund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.view.RefreshLayout;

public class RefundActivity_ViewBinding<T extends RefundActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RefundActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The fields assigned here are the ones marked with BindView in RefundActivity; they must
        // stay non-private so these direct assignments compile.
        target.recordTv = Utils.findRequiredViewAsType(source, R.id.act_refund_recordTv, "field 'recordTv'", TextView.class);
        target.refundTv = Utils.findRequiredViewAsType(source, R.id.act_refundTv, "field 'refundTv'", TextView.class);
        target.usableAmountTv = Utils.findRequiredViewAsType(source, R.id.act_refund_usableAmountTv, "field 'usableAmountTv'", TextView.class);
        target.gatherAmountTv = Utils.findRequiredViewAsType(source, R.id.act_refund_gatherAmountTv, "field 'gatherAmountTv'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.public_refresh_listView, "field 'listView'", ListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.public_refreshView, "field 'refresh'", RefreshLayout.class);
        target.emptyIv = Utils.findRequiredViewAsType(source, R.id.public_emptyIv, "field 'emptyIv'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recordTv = null;
        target.refundTv = null;
        target.usableAmountTv = null;
        target.gatherAmountTv = null;
        target.emptyLayout = null;
        target.listView = null;
        target.refresh = null;
        target.emptyIv = null;

        this.target = null;
    }
}
