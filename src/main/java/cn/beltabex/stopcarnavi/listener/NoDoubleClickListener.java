/*
 * Wraps a callback and drops any click that arrives less than one second after the last accepted
 * click. Only accepted clicks reset the timer. Uptime is used, so changes to the wall clock have
 * no effect.
 */
package cn.beltabex.stopcarnavi.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止连续点击: 1秒内的第二次点击被丢弃
 */
public class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private final IOnNoDoubleClick onNoDoubleClick;
    /**
     * Starting at minus the delay lets the first click pass even at uptime 0, because 0 - (-1000)
     * = 1000 meets the limit.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public NoDoubleClickListener(IOnNoDoubleClick onNoDoubleClick) {
        this.onNoDoubleClick = onNoDoubleClick;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick.onNoDoubleClick(v);
        }
    }

    public interface IOnNoDoubleClick {
        void onNoDoubleClick(View v);
    }
}
