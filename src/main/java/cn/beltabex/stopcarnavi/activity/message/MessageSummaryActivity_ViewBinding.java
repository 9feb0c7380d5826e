package cn.beltabex.stopcarnavi.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.beltabex.stopcarnavi.R;

public class MessageSummaryActivity_ViewBinding<T extends MessageSummaryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageSummaryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.emptyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.empty_view_refresh, "field 'emptyRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.public_emptyIv, "field 'emptyIv'", ImageView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.public_emptyTv, "field 'emptyTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.act_message_summary_refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.act_message_summary_container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emptyRefreshLayout = null;
    target.emptyIv = null;
    target.emptyTv = null;
    target.refreshLayout = null;
    target.container = null;

    this.target = null;
  }
}
