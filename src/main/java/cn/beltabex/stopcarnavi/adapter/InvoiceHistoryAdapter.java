/*
 * Adapts a list of InvoiceHistoryBean items using the row layout passed to the constructor.
 * setConvertView writes nothing into the row views, so rows show only what the layout itself
 * holds.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;

import cn.beltabex.stopcarnavi.bean.InvoiceHistoryBean;

import java.util.List;

public class InvoiceHistoryAdapter extends CommonAdapter<InvoiceHistoryBean> {

    public InvoiceHistoryAdapter(Context context, List<InvoiceHistoryBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, InvoiceHistoryBean bean) {
    }

}
