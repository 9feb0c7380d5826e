/*
 * Generic list adapter that inflates one layout per row and reuses recycled rows through the
 * CommonViewHolder stored in each row's tag. Filling each row is left to the subclass's
 * setConvertView.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器: 每行用 layoutId 布局, 由子类的 setConvertView 填数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    private final List<T> data;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // The list asks only for positions below getCount, so a null list is never read here.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            // The holder's constructor stores itself as the row's tag, which the recycled branch
            // below reads back.
            viewHolder = new CommonViewHolder(convertView);
        } else {
            viewHolder = (CommonViewHolder) convertView.getTag();
        }
        // Called for new and recycled rows alike, so setConvertView must set every field it shows.
        setConvertView(viewHolder, getItem(position));
        return convertView;
    }

    public abstract void setConvertView(CommonViewHolder viewHolder, T t);
}
