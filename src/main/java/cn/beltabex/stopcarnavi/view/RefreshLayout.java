/*
 * Adds load-more to pull-to-refresh. dispatchTouchEvent records where the finger went down and
 * where it is now. Finger lift and the ListView's scroll callbacks both call loadIfNeeded. That
 * check fires onLoad once, when the last row is visible, the finger has moved up by at least the
 * touch slop, and no load or refresh is running. setChildView must be called so the list is known
 * and reports its scrolling here.
 */
package cn.beltabex.stopcarnavi.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新（SwipeRefreshLayout）+ 上拉加载更多：ListView 滑到最后一条且手指向上拉时回调 onLoad，
 * 数据返回后由调用方 setLoading(false)
 */
public class RefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {
    private final int touchSlop;
    private ListView listView;
    private OnLoadListener onLoadListener;
    private boolean isLoading = false;
    private float downY;
    private float lastY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system touch slop is the smallest upward move counted as a pull, so taps do not
        // load.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setChildView(ListView listView) {
        this.listView = listView;
        listView.setOnScrollListener(this);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        if (!loading) {
            // Clearing the positions keeps a stale pull from starting another load when the list
            // scrolls again.
            downY = 0;
            lastY = 0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is not shifted when the list scrolls under the finger.
                downY = event.getRawY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                lastY = event.getRawY();
                // A lift can complete a pull even when the list did not scroll, such as a short
                // list already showing its last row.
                loadIfNeeded();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Reaching the bottom mid-gesture can also trigger the load, using the last recorded
        // finger position.
        loadIfNeeded();
    }

    private void loadIfNeeded() {
        // The bottom is reached when the last visible position is the last row; an empty list or
        // one with no adapter never counts.
        boolean isBottom = listView != null && listView.getAdapter() != null && listView.getCount() > 0
                && listView.getLastVisiblePosition() == listView.getCount() - 1;
        // Upward movement since touch down: down at 800 and now at 760 gives 40, which passes a 24
        // px slop.
        boolean isPullUp = downY - lastY >= touchSlop;
        if (isBottom && isPullUp && !isLoading && !isRefreshing() && onLoadListener != null) {
            setLoading(true);
            // 同一次手势只触发一次
            downY = lastY;
            onLoadListener.onLoad();
        }
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
