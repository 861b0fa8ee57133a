/*
 * Renders a list of logistics steps as timeline rows, each showing a step's text and time beside a
 * dot. The constructor stores the context and the list, and RecyclerView then calls getItemCount,
 * onCreateViewHolder and onBindViewHolder. The bind step picks a dot image and a text color by the
 * row's place in the list: first, middle or last.
 */
package com.norvitor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.ui.inf.model.OrderLogisticBean;

import java.util.List;

public class OrderLogisticAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<OrderLogisticBean.DataBeanX.DataBean> list;

    public OrderLogisticAdapter(Context context, List<OrderLogisticBean.DataBeanX.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_orderlogistic, null, false);
        return new OrderLogisticAdapter.OrderLogisticHolder(view);
    }

    /**
     * The annotation silences lint's API-level check for Context.getColor(int), which was added in
     * API level 23.
     */
    @Override
    @SuppressLint("NewApi")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        OrderLogisticHolder orderLogisticHolder = (OrderLogisticHolder) viewHolder;

        // Every branch sets the dot and both colors, so a recycled holder never keeps the look of
        // its earlier row. For a list of three, position 0 gets dot1 and orderstart, and position
        // 1 (2 < 3) gets dot2 and ordercenter. Position 2 (3 == 3) gets dot2 and orderend. A
        // one-item list takes only the first branch.
        if (i == 0) {
            orderLogisticHolder.logisticDot.setBackgroundResource(R.mipmap.dot1);
            orderLogisticHolder.logisticContent.setTextColor(context.getColor(R.color.orderstart));
            orderLogisticHolder.logisticStime.setTextColor(context.getColor(R.color.orderstart));
        } else if (i + 1 < list.size()) {
            orderLogisticHolder.logisticDot.setBackgroundResource(R.mipmap.dot2);
            orderLogisticHolder.logisticContent.setTextColor(context.getColor(R.color.ordercenter));
            orderLogisticHolder.logisticStime.setTextColor(context.getColor(R.color.ordercenter));

        } else if (i + 1 == list.size()) {
            orderLogisticHolder.logisticDot.setBackgroundResource(R.mipmap.dot2);
            orderLogisticHolder.logisticContent.setTextColor(context.getColor(R.color.orderend));
            orderLogisticHolder.logisticStime.setTextColor(context.getColor(R.color.orderend));
        }
        orderLogisticHolder.logisticContent.setText(list.get(i).getContext());
        orderLogisticHolder.logisticStime.setText(list.get(i).getTime());

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return list != null ? list.size() : 0;
    }


    /**
     * Looks up the three views once per inflated row, so binding does not repeat findViewById.
     */
    class OrderLogisticHolder extends RecyclerView.ViewHolder {

        TextView logisticDot, logisticContent, logisticStime;

        public OrderLogisticHolder(View itemView) {
            super(itemView);
            logisticDot = itemView.findViewById(R.id.logistic_dot);
            logisticContent = itemView.findViewById(R.id.logistic_content);
            logisticStime = itemView.findViewById(R.id.logistic_stime);
        }
    }
}
