/*
 * Callback receiving a wheel together with its old and new integer values.
 */
package cn.beltabex.stopcarnavi.utils.wheelview;

public interface OnWheelChangedListener{
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
