/*
 * Feeds a list of strings to CommonAdapter with the given row layout and writes nothing into the
 * row views.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;

import java.util.List;

public class BerthCardAdapter extends CommonAdapter<String> {

	public BerthCardAdapter(Context context, List<String> data, int layoutId) {
		super(context, data, layoutId);
	}

	@Override
	public void setConvertView(CommonViewHolder viewHolder, String s) {

	}
}
