/*
 * Shows a team's commission records, one row per order: order number, order total, commission
 * rate, commission amount and settlement status. The total and commission amounts use a
 * two-decimal format, and the state code picks the status text.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.ui.inf.model.TeamManageDetailBean;

import java.text.DecimalFormat;
import java.util.List;

public class TeamManageDetailAdapter extends RecyclerView.Adapter<TeamManageDetailAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<TeamManageDetailBean.DataBean.ListBean> list;
    private Context context;
    private DecimalFormat df;


    public TeamManageDetailAdapter(Context context,List<TeamManageDetailBean.DataBean.ListBean> list){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        df = new DecimalFormat("0.00");

    }


    @Override
    public MyViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.team_manage_dtail_list_item, parent, false);

        MyViewHolder holder = new MyViewHolder(v);

        return holder;
    }


    @Override
    public void onBindViewHolder (MyViewHolder holder, final int i) {

        TeamManageDetailBean.DataBean.ListBean listBean = list.get(i);

        holder.orderIdTv.setText( listBean.getOrdernumber());
        // Two-decimal format: 1234.5 shows as 1234.50 and 3.456 as 3.46.
        holder.totalMoneyTv.setText(df.format(listBean.getMoney()));
        // The rate is shown as the model returns it, with no formatting.
        holder.rateTv.setText(listBean.getProportion());
        holder.commissionTv.setText(df.format(listBean.getRoyaltyamount()));
        // Only state 1 reads as settled ("已结算"). Every other value, including 0, reads as
        // unsettled ("未结算").
        holder.statusTv.setText( listBean.getState() == 1? "已结算" : "未结算");




    }


    @Override
    public int getItemCount() {

        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }



    /**
     * Looks up the five text fields once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView orderIdTv, totalMoneyTv, rateTv,commissionTv,statusTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            orderIdTv = (TextView) itemView.findViewById(R.id.order_id);
            totalMoneyTv = (TextView) itemView.findViewById(R.id.tv_total_money);
            rateTv = (TextView) itemView.findViewById(R.id.tv_rate);
            commissionTv = (TextView) itemView.findViewById(R.id.tv_commission);
            statusTv = (TextView) itemView.findViewById(R.id.tv_status);


        }
    }
}
