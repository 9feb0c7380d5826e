/*
 * Fills each message row with the creation time and content of the bean's common message; rows
 * have no click handling.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends CommonAdapter<MessageBean> {
    public MessageAdapter(Context context, List<MessageBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, MessageBean bean) {
        TextView timeTv = viewHolder.getView(R.id.item_message_timeTv);
        TextView contentTv = viewHolder.getView(R.id.item_message_contentTv);
        // getCommonMessage must be non-null for every bean, as both fields are read from it.
        timeTv.setText(bean.getCommonMessage().getCreateTime());
        contentTv.setText(bean.getCommonMessage().getContent());
    }
}
