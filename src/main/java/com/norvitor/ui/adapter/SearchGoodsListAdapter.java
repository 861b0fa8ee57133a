/*
 * Binds search-result goods to a RecyclerView, one goods_list_item row per entry. Each row shows
 * the name, the price with two decimals, the purchase count and an image that Glide loads from a
 * server-prefixed path. Rows get alternating margins by position. Tapping a row opens
 * GoodsDetailActivity with the entry's id and the type "normal". The constructor keeps a reference
 * to the caller's list rather than copying it, so the caller must notify the adapter after
 * changing that list.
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
import com.norvitor.ui.activity.GoodsDetailActivity;
import com.norvitor.ui.inf.model.SearchGoodsListBean;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.List;

public class SearchGoodsListAdapter extends RecyclerView.Adapter<SearchGoodsListAdapter.MyViewHolder>{

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder never reads it.
     */
    private List<SearchGoodsListBean.DataBean.ListBean> list;
    private DecimalFormat df;

    public SearchGoodsListAdapter(Context context,List<SearchGoodsListBean.DataBean.ListBean> list){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The pattern always prints two decimals, for example 12.5 becomes "12.50" and 3 becomes
        // "3.00".
        df = new DecimalFormat("0.00");
    }


    @Override
    public MyViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's XML layout params be resolved
        // against the parent, while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_list_item,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Final so the click listener captures this entry; each bind replaces the listener, so a
        // recycled row opens the entry it currently shows.
        final SearchGoodsListBean.DataBean.ListBean dataBean = list.get(position);
        holder.goodsName.setText(dataBean.getName());
        holder.tvPrice.setText(df.format(dataBean.getPrice()));
        // The raw purchase count is concatenated with fixed text.
        holder.tvSales.setText(dataBean.getPurchase()+"人已付款");
        holder.layoutImg.setAllDiagonal(10.0f);
        // The image path from the entry is appended to the Declare.ServerletUrl prefix.
        Glide.with(context).load(Declare.ServerletUrl+dataBean.getImage()).into(holder.goodsImg);


        AutoLinearLayout.LayoutParams layoutParams =new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 20;

        // Positions start at 0, so (position + 1) % 2 == 0 matches 1, 3, 5…; the second item of
        // each pair gets a 20 left margin, and the first plain params, as a recycled holder may
        // still carry the margin.
        if ((position + 1) % 2 == 0) {
            holder.llItem.setLayoutParams(layoutParams);
        } else {
            holder.llItem.setLayoutParams(new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The "normal" type sets these detail screens apart from the "secondkill" ones
                // opened by the second-kill adapters.
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("type", "normal");
                context.startActivity(intent);
            }
        });


    }
    @Override
    public int getItemCount() {
        return list == null?0:list.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding a recycled row needs no
     * findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        TextView goodsName,tvPrice,tvSales;
        ImageView goodsImg;
        AutoLinearLayout llItem;
        MyRoundLayout layoutImg;

        public MyViewHolder(View itemView) {
            super(itemView);

            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvSales = (TextView) itemView.findViewById(R.id.tv_sales);
            llItem = (AutoLinearLayout)itemView.findViewById(R.id.ll_item);
            layoutImg = (MyRoundLayout) itemView.findViewById(R.id.layout_img);
        }


    }


}
