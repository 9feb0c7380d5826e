/*
 * RecyclerView adapter over a list of parking lots. Each row is a single TextView, inflated from
 * item_wugan_pay_parking, that shows the lot's name.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;
import cn.beltabex.stopcarnavi.bean.WuganPayParkingListBean;

import java.util.List;

/**
 * 无感支付停车场列表，每行一个停车场名称
 */
public class ShowWuganPayParkingAdapter extends RecyclerView.Adapter<ShowWuganPayParkingAdapter.ViewHolder> {
    /**
     * The list is kept by reference, so changes to the caller's list show once the adapter is
     * notified.
     */
    private List<WuganPayParkingListBean.DataBean> mDataset;

    public ShowWuganPayParkingAdapter(List<WuganPayParkingListBean.DataBean> dataset) {
        mDataset = dataset;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires item_wugan_pay_parking's root view to be a TextView; the holder keeps
        // that same view as nameTv.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wugan_pay_parking, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nameTv.setText(mDataset.get(position).name);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        ViewHolder(TextView v) {
            super(v);
            nameTv = v;
        }
    }
}
