/*
 * Callback that reports which item index of a wheel was clicked.
 */
package cn.beltabex.stopcarnavi.utils.wheelview;

public interface OnWheelClickedListener{
	void onItemClicked(WheelView wheel, int itemIndex);
}
