/*
 * Supplies a wheel's item count, the text for each index, and a maximum length.
 */
package cn.beltabex.stopcarnavi.utils.wheelview;

public interface WheelAdapter {
	public int getItemsCount();

	public String getItem(int index);

	public int getMaximumLength();
}
