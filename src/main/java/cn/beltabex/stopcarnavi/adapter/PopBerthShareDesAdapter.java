/*
 * Shows each charge rule for the berth-sharing popup list as "charge standard:" followed by the
 * rule name.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.CommRuleBean;

import java.util.List;

/**
 * 泊车分享所使用的popWindow的ListView适配器
 */
public class PopBerthShareDesAdapter extends CommonAdapter<CommRuleBean> {
    public PopBerthShareDesAdapter(Context context, List<CommRuleBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, CommRuleBean bean) {
        TextView ruleTv = viewHolder.getView(R.id.item_pop_ruleTv);
        ruleTv.setText("收费标准：" + bean.getRuleName());
        // The chosen rule is coloured blue and every other rule black_55, so a change to isChoose
        // only shows after the list is rebound.
        ruleTv.setTextColor(context.getResources().getColor(
                bean.isChoose() ? R.color.blue : R.color.black_55));
    }
}
