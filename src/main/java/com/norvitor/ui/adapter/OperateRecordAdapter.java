/*
 * A read-only list of money-centre records in which each row shows the name, centre text, creation
 * time and amount of one MoneyCenterBean entry. Rows have no click handling, and a null list shows
 * zero rows.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.ui.inf.model.MoneyCenterBean;

import java.util.List;

public class OperateRecordAdapter extends RecyclerView.Adapter<OperateRecordAdapter.MyViewHolder>{

    private Context context;
    private List<MoneyCenterBean.DataBean.ListBean> list;
    private LayoutInflater inflater;
    /**
     * The list is held by reference, so changes the owner makes show only after it calls a notify
     * method on this adapter.
     */
    public OperateRecordAdapter(Context context, List<MoneyCenterBean.DataBean.ListBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.operate_record_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each bind writes all four text fields, so no text carries over when a holder is reused
        // for another record.
        final MoneyCenterBean.DataBean.ListBean dataBean = list.get(position);
        holder.tvTitle.setText(dataBean.getName());
        holder.tvContent.setText(dataBean.getCenter());
        holder.tvTime.setText(dataBean.getCreate_time());
        holder.tvMoney.setText(dataBean.getMoney());
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        TextView tvMoney;

        /**
         * Each view is found once per holder, using the ids in operate_record_list_item.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView)itemView.findViewById(R.id.tv_time);
            tvMoney = (TextView)itemView.findViewById(R.id.tv_money);
        }
    }
}
