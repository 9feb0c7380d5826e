/*
 * Callback pair for when a wheel starts scrolling and when it finishes.
 */
package cn.beltabex.stopcarnavi.utils.wheelview;

public interface OnWheelScrollListener{
	void onScrollingStarted(WheelView wheel);
	
	void onScrollingFinished(WheelView wheel);
}
