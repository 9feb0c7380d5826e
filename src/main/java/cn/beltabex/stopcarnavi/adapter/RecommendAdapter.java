/*
 * Shows a RecyclerView row from item_recommend for each string in the list. Each row's views are
 * looked up once in the ViewHolder. Binding attaches a click handler on ll_group, which reports
 * the adapter position to the OnItemClickListener passed to the constructor. A null listener makes
 * clicks do nothing.
 */
package cn.beltabex.stopcarnavi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.beltabex.stopcarnavi.R;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder>{
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    private List<String> mStrings;

    public RecommendAdapter(Context context , List<String> list,OnItemClickListener itemListener) {
        onItemClickListener = itemListener;
        mContext = context;
        mStrings = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, and AutoUtils.autoSize scales it once when the
        // holder is created.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_recommend, null);
        ViewHolder viewHolder = new ViewHolder(v);
        AutoUtils.autoSize(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The position is captured at bind time, and a fresh listener replaces the previous one
        // each time the holder is rebound.
        holder.ll_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    public interface OnItemClickListener{
        void onItemClickListener(int position);
    }
    @Override
    public int getItemCount() {
        // The count comes from the string list passed in, so the list must not be null.
        return mStrings.size();
    }

    /**
     * Finds the row's views once, so binding does no further findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_shop;
        TextView tv_shop_name;
        AutoLinearLayout ll_group;
        ViewHolder(View itemView) {
            super(itemView);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
            iv_shop = (ImageView) itemView.findViewById(R.id.iv_shop);
            ll_group = (AutoLinearLayout) itemView.findViewById(R.id.ll_group);

        }
    }
}
