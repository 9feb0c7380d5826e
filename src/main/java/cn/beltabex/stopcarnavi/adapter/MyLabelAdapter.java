/*
 * Binds each label card row with its plate number and an on/off status icon that reports taps to
 * an optional listener. The row also has a background image whose height can be scaled from a
 * width set by setWinWidth.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.MyLabelBean;
import cn.beltabex.stopcarnavi.utils.St;

import java.util.List;

public class MyLabelAdapter extends CommonAdapter<MyLabelBean> {

    private IMyLabelItemClickListener iMyLabelItemClickListener;
    private int width;

    public MyLabelAdapter(Context context, List<MyLabelBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, final MyLabelBean bean) {
        TextView number_Tv = viewHolder.getView(R.id.item_my_label_numberTv);
        ImageView status_Iv = viewHolder.getView(R.id.item_my_label_statusIv);
        ImageView bg_Iv = viewHolder.getView(R.id.item_my_label_bgIv);
        St.setTvTypeface(number_Tv, 1);

        number_Tv.setText(bean.getNumPlate());
        // Only the exact status "inUse" shows the on icon; any other value, null included, shows
        // the off icon.
        if ("inUse".equals(bean.getCardStatus())) {
            status_Iv.setImageResource(R.drawable.my_label_on);
        } else {
            status_Iv.setImageResource(R.drawable.my_label_off);
        }

        status_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iMyLabelItemClickListener != null) {
                    iMyLabelItemClickListener.onItemStatusClick(bean);
                }
            }
        });

        // Width defaults to 0, so the height is left alone until setWinWidth gives a positive
        // value. The height keeps a 690:256 ratio using integer division, e.g. width 1080 gives
        // 276480 / 690 = 400.
        if (width > 0) {
            ViewGroup.LayoutParams layoutParams = bg_Iv.getLayoutParams();
            layoutParams.height = (width * 256) / 690;
            bg_Iv.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only rows bound after this call get the scaled height.
     */
    public void setWinWidth(int width) {
        this.width = width;
    }

    public void setiMyLabelItemClickListener(IMyLabelItemClickListener iMyLabelItemClickListener) {
        this.iMyLabelItemClickListener = iMyLabelItemClickListener;
    }

    public interface IMyLabelItemClickListener {
        void onItemStatusClick(MyLabelBean bean);
    }
}
