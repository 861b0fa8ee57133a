/*
 * Shows the time slots of a second-kill listing, each displaying its showtime, and highlights one
 * of them. The highlighted index is set with setSelectedPosition and starts at 0, so the first
 * slot is highlighted until it is changed. Taps are passed to a listener registered with
 * setOnItemClickListener. Changing the selection only stores the index, so the caller must trigger
 * a notify call to redraw the rows.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.ui.inf.model.SecondKillBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class SecondKillTimeAdapter extends RecyclerView.Adapter<SecondKillTimeAdapter.MyViewHolder>{

    private Context context;
    private List<SecondKillBean.DataBean.ListBean> list;
    /**
     * An int field defaults to 0, so the first slot counts as selected before any call.
     */
    private int selectedPosition;
    protected OnItemClickListener mItemClickListener;

    public SecondKillTimeAdapter(Context context,List<SecondKillBean.DataBean.ListBean> list){

        this.list = list;
        this.context = context;
    }


    @Override
    public MyViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.second_kill_time_list_item,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        SecondKillBean.DataBean.ListBean bean = list.get(position);
        holder.timeTv.setText(bean.getShowtime());
        // The listener is attached only if it is registered by the time the row binds; rows bound
        // before registration get it on their next bind.
        if (mItemClickListener != null) {
            holder.llItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Read at click time, so the index reflects inserts or removals made since
                    // binding; RecyclerView returns NO_POSITION (-1) while an update is still
                    // pending.
                    int pos = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(pos, v);
                }
            });
        }

        // Both branches set the colours and the visibility because holders are reused; GONE also
        // removes the indicator from layout.
        if (selectedPosition == position) {
            holder.timeTv.setTextColor(context.getResources().getColor(R.color.white));
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.white));
            holder.Locationview.setVisibility(View.VISIBLE);

        } else {
            holder.timeTv.setTextColor(context.getResources().getColor(R.color.color_cc));
            holder.statusTv.setTextColor(context.getResources().getColor(R.color.color_cc));
            holder.Locationview.setVisibility(View.GONE);
        }



    }
    @Override
    public int getItemCount() {
        return list == null?0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView timeTv, statusTv;
        View Locationview;
        AutoLinearLayout llItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            timeTv = (TextView)itemView.findViewById(R.id.tv_time);
            statusTv = (TextView)itemView.findViewById(R.id.tv_status);
            Locationview = itemView.findViewById(R.id.views);
            llItem = (AutoLinearLayout)itemView. findViewById(R.id.ll_item);
        }
    }

    /**
     * Only stores the index, with no range check and no notify call.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }


}
