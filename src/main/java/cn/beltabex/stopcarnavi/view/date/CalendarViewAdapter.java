/*
 * Pages a small fixed array of views over an effectively unbounded range. Page position maps to
 * views[position % length], so the same view objects are reused as the user swipes.
 */
package cn.beltabex.stopcarnavi.view.date;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环使用几个日历页的PagerAdapter：第 position 页显示 views[position % views.length]
 */
public class CalendarViewAdapter<V extends View> extends PagerAdapter {
    private final V[] views;

    public CalendarViewAdapter(V[] views) {
        this.views = views;
    }

    public V[] getAllItems() {
        return views;
    }

    @Override
    public int getCount() {
        // A very large count lets paging continue in either direction without reaching an end.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        V view = views[position % views.length];
        // 同一个View可能还挂在旧的页位置上，先移除
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // destroyItem leaves views attached, so reuse depends on the detach step above.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
