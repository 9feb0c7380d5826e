/*
 * Binds each shared-berth row with the parking name, the outside berth number, a status icon and
 * an action button chosen from the review state, open state and berth status. Button actions
 * either start BerthShareActivity or DisputeActivity directly with the bean, or report a close
 * request through the optional IOnItemClickListener, which also receives taps on the whole row.
 * The listener is read at click time and null-checked, so taps are ignored until
 * setOnItemClickListener is called.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.activity.berthsharing.BerthShareActivity;
import cn.beltabex.stopcarnavi.activity.berthsharing.DisputeActivity;
import cn.beltabex.stopcarnavi.bean.ShareBerthBean;

import java.util.List;

/**
 *
 * 我的车位 列表 适配器
 */

public class MyBerthAdapter extends CommonAdapter<ShareBerthBean> {
    private IOnItemClickListener onItemClickListener;

    public MyBerthAdapter(Context context, List<ShareBerthBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, final ShareBerthBean bean) {
        TextView parkingNameTv = viewHolder.getView(R.id.item_myberth_parkingNameTv);
        TextView carNumberTv = viewHolder.getView(R.id.item_myberth_carNumberTv);
        ImageView statueIv = viewHolder.getView(R.id.item_myberth_statueIv);
        final Button button = viewHolder.getView(R.id.item_myberth_btn);
        parkingNameTv.setText(bean.getParkingName());
        carNumberTv.setText(bean.getBerthSnOutside());

        // Review states "0" and "2" show only an icon and hide the button, while "1" goes on to
        // the berth's open state; any other value, including null, leaves the icon and button as
        // they were before this bind.
        if ("0".equals(bean.getIsReviewed())) {
            statueIv.setImageResource(R.drawable.berth_shenhezhong);
            button.setVisibility(View.GONE);
        } else if ("1".equals(bean.getIsReviewed())) {
            // getBerth must be non-null once the review state is "1". Open state "0" offers "去共享",
            // which opens BerthShareActivity for this bean; "1" depends on the berth status; any
            // other value sets neither icon nor button.
            if ("0".equals(bean.getBerth().getOpenState())) {
                statueIv.setImageResource(R.drawable.berth_yishenhe);
                button.setVisibility(View.VISIBLE);
                button.setText("去共享");
                button.setTextColor(context.getResources().getColor(R.color.white));
                button.setBackgroundResource(R.drawable.selector_corner_bg_blue);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(BerthShareActivity.newIntent(context, bean));
                    }
                });
            } else if ("1".equals(bean.getBerth().getOpenState())) {
                // Berth status "IN" offers "纠纷处理" on an outlined button that opens
                // DisputeActivity; every other status, null included, offers "关闭共享" on a filled
                // button.
                if ("IN".equals(bean.getBerth().getBerthStatus())) {
                    statueIv.setImageResource(R.drawable.berth_zuyongzhong);
                    button.setVisibility(View.VISIBLE);
                    button.setText("纠纷处理");
                    button.setTextColor(context.getResources().getColor(R.color.blue));
                    button.setBackgroundResource(R.drawable.selector_corner_edge_blue);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(DisputeActivity.newIntent(context, bean));
                        }
                    });
                } else {
                    statueIv.setImageResource(R.drawable.berth_dengdaizuyong);
                    button.setVisibility(View.VISIBLE);
                    button.setText("关闭共享");
                    button.setTextColor(context.getResources().getColor(R.color.white));
                    button.setBackgroundResource(R.drawable.selector_corner_bg_blue);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Closing is not done here: only the berth id is passed to the
                            // listener's onClose.
                            if (onItemClickListener != null) {
                                onItemClickListener.onClose(bean.getBerth().getBerthId());
                            }
                        }
                    });
                }
            }

        } else if ("2".equals(bean.getIsReviewed())) {
            statueIv.setImageResource(R.drawable.berth_shibai);
            button.setVisibility(View.GONE);
        }

        // The whole row reports the bean through onItemClick, separately from the button's own
        // handler.
        viewHolder.getView(R.id.item_myberth_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    public interface IOnItemClickListener {
        void onItemClick(ShareBerthBean bean);

        void onClose(String id);
    }

    public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
