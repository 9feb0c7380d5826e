/*
 * Supplies wheel items as Android views built for a parent, optionally from a convertView, plus an
 * empty-item view and hooks to register and unregister DataSetObserver callbacks.
 */
package cn.beltabex.stopcarnavi.utils.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	public int getItemsCount();

	public View getItem(int index, View convertView, ViewGroup parent);

	public View getEmptyItem(View convertView, ViewGroup parent);

	public void registerDataSetObserver(DataSetObserver observer);

	public void unregisterDataSetObserver(DataSetObserver observer);
}
