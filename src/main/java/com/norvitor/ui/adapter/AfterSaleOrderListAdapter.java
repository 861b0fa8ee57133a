/*
 * Shows after-sale orders as rows with product name, price, quantity, SKU, image and status, taken
 * from the list given to the constructor. Each bind turns the numeric state into the text shown in
 * two status views. It also wires a detail link that opens AfterSaleOrderDetailActivity with the
 * order's id. getItemViewType returns the position itself, so each position is its own view type.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.activity.AfterSaleOrderDetailActivity;
import com.norvitor.ui.inf.model.AfterSaleOrderListBean;
import com.norvitor.ui.widget.MyRoundLayout;

import java.text.DecimalFormat;
import java.util.List;

public class AfterSaleOrderListAdapter extends RecyclerView.Adapter<AfterSaleOrderListAdapter.MyViewHolder>{
    private LayoutInflater inflater;
    private List<AfterSaleOrderListBean.DataBean.ListBean> list;
    private Context context;
    /**
     * Formatter shared by all rows that always prints two decimals: 12.5 becomes "12.50" and 3
     * becomes "3.00".
     */
    private DecimalFormat df;
    private String orderid;



    public AfterSaleOrderListAdapter(Context context,List<AfterSaleOrderListBean.DataBean.ListBean> list){
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        df = new DecimalFormat("0.00");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.after_sale_order_list_item, parent, false);
        AfterSaleOrderListAdapter.MyViewHolder viewHolder = new AfterSaleOrderListAdapter.MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Captured as final so the detail handler sends this row's id at tap time.
        final AfterSaleOrderListBean.DataBean.ListBean dataBean = list.get(position);
        holder.prodNameTv.setText(dataBean.getName());
        holder.prodPriceTv.setText(""+df.format(dataBean.getPrice()));
        // The quantity is shown with an "x" prefix, so a number of 3 reads "x3".
        holder.prodSumTv.setText("x" + dataBean.getNumber());
        holder.prodSkuTv.setText(dataBean.getSkuvalue());
        holder.layoutImg.setAllDiagonal(10f);
        Glide.with(context).load(Declare.ServerletUrl+dataBean.getImage()).into(holder.prodImg);
        // Both status views always get the same text. States 0, 1 and 2 each have their own text,
        // and any other value leaves both views showing what they held before.
        switch (dataBean.getState()){
            case 0://未处理
                holder.prodStatusTv.setText("未处理");
                holder.statusTv.setText("未处理");
                break;
            case 1://售后完成
                holder.prodStatusTv.setText("售后完成");
                holder.statusTv.setText("售后完成");
                break;
            case 2://已关闭
                holder.prodStatusTv.setText("售后关闭");
                holder.statusTv.setText("售后关闭");
                break;
        }

        holder.checkDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AfterSaleOrderDetailActivity.class);
                // The id goes under the key "orderid". It is read from the captured bean when the
                // link is tapped.
                intent.putExtra("orderid", dataBean.getId());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemViewType(int position) {
        // Because the type equals the position, 20 rows give 20 types. A holder is then reused
        // only for rows of its own position, and any other position gets a holder of its own type.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView prodImg;
        TextView prodNameTv;
        TextView prodSumTv;
        TextView prodPriceTv;
        TextView prodSkuTv;
        TextView checkDetail;
        TextView prodStatusTv;
        TextView statusTv;
        MyRoundLayout layoutImg;


        public MyViewHolder(View itemView) {
            super(itemView);
            statusTv = (TextView) itemView.findViewById(R.id.tv_status);
            checkDetail = (TextView) itemView.findViewById(R.id.text_check_detail);
            prodNameTv = (TextView) itemView.findViewById(R.id.text_goods_name);
            prodPriceTv = (TextView) itemView.findViewById(R.id.text_price);
            prodSumTv = (TextView) itemView.findViewById(R.id.text_num);
            prodSkuTv = (TextView) itemView.findViewById(R.id.text_sku);
            prodStatusTv = (TextView) itemView.findViewById(R.id.after_sale_status);
            prodImg = (ImageView) itemView.findViewById(R.id.img_goods);
            layoutImg = (MyRoundLayout)itemView.findViewById(R.id.layout_img);

        }
    }
}
