/*
 * Caches a row's child views by id so each findViewById runs once per row. The constructor stores
 * the holder as the row's tag, which CommonAdapter reads back for recycled rows.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行的控件缓存
 */
public class CommonViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    CommonViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
