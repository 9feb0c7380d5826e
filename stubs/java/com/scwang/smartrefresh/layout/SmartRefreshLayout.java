// Replacement for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout, not served by any
// registry here): a FrameLayout around one content view. Dragging down while the content is at its
// top starts a refresh, dragging up while it is at its end starts a load-more (autoRefresh() and
// autoLoadMore() do the same); each calls the listener once and shows a bar until finish* ends it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadMoreListener listener;
    private TextView header, footer;
    private final int slop;
    private float downY;
    private boolean pulled;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = bar("正在刷新…", Gravity.TOP);
        footer = bar("正在加载…", Gravity.BOTTOM);
    }

    private TextView bar(String text, int gravity) {
        TextView bar = new TextView(getContext());
        bar.setText(text);
        bar.setGravity(Gravity.CENTER);
        bar.setPadding(0, 24, 0, 24);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xCC333333);
        bar.setVisibility(GONE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return bar;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void autoRefresh() {
        if (header.getVisibility() != VISIBLE && footer.getVisibility() != VISIBLE) {
            header.setVisibility(VISIBLE);
            if (listener != null) listener.onRefresh(this);
        }
    }

    public void autoLoadMore() {
        if (header.getVisibility() != VISIBLE && footer.getVisibility() != VISIBLE) {
            footer.setVisibility(VISIBLE);
            if (listener != null) listener.onLoadMore(this);
        }
    }

    @Override
    public void finishRefresh() {
        header.setVisibility(GONE);
    }

    @Override
    public void finishLoadMore() {
        footer.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulled && content != null) {
            float dy = ev.getY() - downY;
            if (dy > slop && !content.canScrollVertically(-1)) {
                pulled = true;
                autoRefresh();
            } else if (dy < -slop && !content.canScrollVertically(1)) {
                pulled = true;
                autoLoadMore();
            }
        }
        // keeps the gesture's later events coming even when the content does not take them
        return super.dispatchTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
