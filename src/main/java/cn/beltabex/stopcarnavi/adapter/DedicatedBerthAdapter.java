/*
 * Renders each DedicatedBerthBean as a card showing the department, the parking name, the end of
 * validity and a status badge. Payment and hint lines appear depending on the special berth
 * status. The validity text keeps the first 11 characters of endTime. endTime must therefore be
 * non-null and at least 11 characters long, or substring throws. Each bind resets colours, dots,
 * hint and payment views to defaults before the status branch overrides what it needs, so those
 * parts depend only on the current bean. A tap on the card reports the bean as a detail click.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.DedicatedBerthBean;
import cn.beltabex.stopcarnavi.utils.St;

import java.util.List;

public class DedicatedBerthAdapter extends CommonAdapter<DedicatedBerthBean> {


    private DedicatedBerthItemClickListener dedicatedBerthItemClickListener;

    public DedicatedBerthAdapter(Context context, List<DedicatedBerthBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void setConvertView(CommonViewHolder viewHolder, final DedicatedBerthBean bean) {

        RelativeLayout layout = (RelativeLayout) viewHolder.getView(R.id.item_dedicated_berth_layout);
        TextView departNameTv = (TextView) viewHolder.getView(R.id.item_dedicated_berth_departNameTv);
        View parkingNamePoint = viewHolder.getView(R.id.item_dedicated_berth_parkingNamePoint);
        TextView parkingNameTv = (TextView) viewHolder.getView(R.id.item_dedicated_berth_parkingNameTv);
        View validityTimePoint = viewHolder.getView(R.id.item_dedicated_berth_validityTimePoint);
        TextView validityTimeHintTv = (TextView) viewHolder.getView(R.id.item_dedicated_berth_validityTimeHintTv);
        TextView validityTimeTv = (TextView) viewHolder.getView(R.id.item_dedicated_berth_validityTimeTv);
        TextView hintTv = (TextView) viewHolder.getView(R.id.item_dedicated_berth_hintTv);
        TextView statusTv = (TextView) viewHolder.getView(R.id.item_dedicated_berth_statusTv);
        TextView netReceiptsHintTv = (TextView) viewHolder.getView(R.id.item_dedicated_berth_netReceiptsHintTv);
        TextView netReceiptsTv = (TextView) viewHolder.getView(R.id.item_dedicated_berth_netReceiptsTv);
        TextView netReceiptsYuanTv = (TextView) viewHolder.getView(R.id.item_dedicated_berth_netReceiptsYuanTv);


        //部门机构名称
        departNameTv.setText(bean.getDepartName());
        //专用车位名称
        if (bean.getParkingName() != null) {
            // A null parking name clears the text view.
            parkingNameTv.setText(bean.getParkingName());
        } else {
            // Empty text, rather than no call, so the previous card's name does not stay visible.
            parkingNameTv.setText("");
        }
        //专用车位有效期(结束时间)
        validityTimeTv.setText(bean.getEndTime().substring(0, 11));

        //使用默认值
        departNameTv.setTextColor(context.getResources().getColor(R.color.black_33));
        // Defaults are for cards that are not rejected: orange and green dots, grey text, an empty
        // hint and hidden payment views. The status branches below change only what differs from
        // these.
        parkingNamePoint.setBackgroundResource(R.drawable.circle_bg_orange);
        validityTimePoint.setBackgroundResource(R.drawable.circle_bg_green);
        parkingNameTv.setTextColor(context.getResources().getColor(R.color.black_88));
        netReceiptsHintTv.setVisibility(View.GONE);
        netReceiptsTv.setVisibility(View.GONE);
        netReceiptsYuanTv.setVisibility(View.GONE);
        hintTv.setText("");
        validityTimeHintTv.setTextColor(context.getResources().getColor(R.color.black_88));
        validityTimeTv.setTextColor(context.getResources().getColor(R.color.black_88));


        //专用车位状态：AUDIT_THROUGH：审核通过(生效中)  WAIT_AUDIT：待审批  WAIT_PAY：待付款    AUDIT_FAILURE：未通过
        if ("AUDIT_THROUGH".equals(bean.getSpecialBerthStatus())) {
            // Approved berths change only the badge and keep every default.
            statusTv.setText("生效中");
            statusTv.setBackgroundResource(R.drawable.corner_top_right_green);
        } else if ("WAIT_AUDIT".equals(bean.getSpecialBerthStatus())) {
            // Awaiting approval adds a hint, 请在PC端下载合同并打印, telling the user to download and print
            // the contract on a PC.
            statusTv.setText("待审批");
            statusTv.setBackgroundResource(R.drawable.corner_top_right_orange);
            hintTv.setText("请在PC端下载合同并打印");
        } else if ("WAIT_PAY".equals(bean.getSpecialBerthStatus())) {
            // Awaiting payment reveals all three payment views. TextUtils.isEmpty covers both null
            // and "", so either case shows -- instead of a blank amount.
            statusTv.setText("待付款");
            statusTv.setBackgroundResource(R.drawable.corner_top_right_red);
            netReceiptsHintTv.setVisibility(View.VISIBLE);
            netReceiptsTv.setVisibility(View.VISIBLE);
            netReceiptsYuanTv.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(bean.getReceivable())) {
                netReceiptsTv.setText(bean.getReceivable());
            } else {
                netReceiptsTv.setText("--");
            }
            hintTv.setText("请携带应付款与合同至窗口办理");

        } else if ("AUDIT_FAILURE".equals(bean.getSpecialBerthStatus())) {
            // Rejected cards grey out the department, both dots and all validity text, replacing
            // every default colour set above. An unknown status leaves the badge text and
            // background as the view already had them.
            statusTv.setText("未通过");
            statusTv.setBackgroundResource(R.drawable.corner_top_right_gray_cc);
            departNameTv.setTextColor(context.getResources().getColor(R.color.black_aa));
            parkingNamePoint.setBackgroundResource(R.drawable.circle_bg_gray);
            validityTimePoint.setBackgroundResource(R.drawable.circle_bg_gray);
            parkingNameTv.setTextColor(context.getResources().getColor(R.color.black_aa));
            validityTimeHintTv.setTextColor(context.getResources().getColor(R.color.black_aa));
            validityTimeTv.setTextColor(context.getResources().getColor(R.color.black_aa));
        }

        St.setTvTypeface(validityTimeTv, 2);
        St.setTvTypeface(netReceiptsTv, 2);

        // Every card tap is reported through onItemDetailClick with the bean captured at bind
        // time. The listener field is read when the tap happens.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dedicatedBerthItemClickListener != null) {
                    dedicatedBerthItemClickListener.onItemDetailClick(bean);
                }
            }
        });

    }

    public void setDedicatedBerthItemClickListener(DedicatedBerthItemClickListener dedicatedBerthItemClickListener) {
        this.dedicatedBerthItemClickListener = dedicatedBerthItemClickListener;
    }

    public interface DedicatedBerthItemClickListener {

        void onItemDetailClick(DedicatedBerthBean bean);

        void onItemPayClick(DedicatedBerthBean bean);
    }

}
