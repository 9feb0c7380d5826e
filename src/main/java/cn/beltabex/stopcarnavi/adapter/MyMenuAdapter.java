/*
 * Shows a list of menu titles, picking each row's icon by exact match on the title text and
 * passing row taps, with the title itself, to an optional IMenuItemClickListener.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;

import java.util.List;

public class MyMenuAdapter extends CommonAdapter<String> {

    private IMenuItemClickListener iMenuItemClickListener;

    public MyMenuAdapter(Context context, List<String> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, final String string) {
        LinearLayout menuLayout = viewHolder.getView(R.id.item_my_menuLayout);
        ImageView line_Iv = viewHolder.getView(R.id.item_my_menuIv);
        TextView title_Tv = viewHolder.getView(R.id.item_my_menuTv);
        title_Tv.setText(string);
        // Matching is by the full literal title, so a title with any other text gets no icon from
        // this chain and keeps whatever the image view already showed.
        if ("长租证".equals(string)) {
            line_Iv.setImageResource(R.drawable.myaccount_longlease);
        } else if ("泊车伴侣".equals(string)) {
            line_Iv.setImageResource(R.drawable.myaccount_label);
        } else if ("汽车后服务".equals(string)) {
            line_Iv.setImageResource(R.drawable.myaccount_car_service);
        } else if ("银行卡".equals(string)) {
            line_Iv.setImageResource(R.drawable.myaccount_bankcard);
        } else if ("我的提现".equals(string)) {
            line_Iv.setImageResource(R.drawable.myaccount_withdrawals);
        } else if ("操作指南".equals(string)) {
            line_Iv.setImageResource(R.drawable.myaccount_usermanual);
        }else if("专用泊位".equals(string)){
            line_Iv.setImageResource(R.drawable.myaccount_dedicated_berth);
        }else if("车位锁".equals(string)) {

        }else if("兑换优惠券".equals(string)){
            line_Iv.setImageResource(R.drawable.myaccount_exchange);
        }else if("泊位共享".equals(string)){
            line_Iv.setImageResource(R.drawable.main_flow_label);
        }else if("分享给朋友".equals(string)){
            line_Iv.setImageResource(R.drawable.myaccount_share);
        }else if("泊车卡账户".equals(string)){
            line_Iv.setImageResource(R.drawable.bocheka);
        }else if("电子发票".equals(string)){
            line_Iv.setImageResource(R.drawable.electron_ticket1);
        }

        // The title string is the only value passed back, so handlers identify the tapped row by
        // its text.
        menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iMenuItemClickListener != null) {
                    iMenuItemClickListener.onItemClick(string);
                }
            }
        });
    }

    public void setiMenuItemClickListener(IMenuItemClickListener iMenuItemClickListener) {
        this.iMenuItemClickListener = iMenuItemClickListener;
    }

    /**
     * Single callback that receives the tapped row's title; it is null-checked at click time, so
     * taps are ignored until one is set.
     */
    public interface IMenuItemClickListener {
        void onItemClick(String string);
    }
}
