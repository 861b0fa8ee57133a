/*
 * Lays out home-page goods as goods_list_item cells. Each bind fills the name, a two-decimal
 * price, the purchase count and the image, sets the cell's left margin by position parity, and
 * adds a tap that opens GoodsDetailActivity with type normal. The holder caches its six views.
 * Bind replaces the layout params every time, so spacing never carries over between positions when
 * a holder is reused.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.norvitor.ui.inf.model.HomePageData;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.List;

public class HomePageFavoriteAdapter extends RecyclerView.Adapter<HomePageFavoriteAdapter.MyViewHolder> {

    /**
     * Held by reference as passed in; a null list is allowed and gives no cells.
     */
    private List<HomePageData.DataBean.GoodsBean> list;
    private LayoutInflater inflater;
    private Context context;
    private DecimalFormat df;

    public HomePageFavoriteAdapter(Context context, List<HomePageData.DataBean.GoodsBean> list){
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.df = new DecimalFormat("0.00");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final HomePageData.DataBean.GoodsBean dataBean = list.get(position);
        holder.goodsName.setText(dataBean.getName());
        // The price gets no currency sign here, unlike the HiTao and limit-buy adapters; a price
        // of 8 shows as 8.00.
        holder.goodsPrice.setText(df.format(dataBean.getPrice()));
        // The purchase count is shown followed by a fixed suffix.
        holder.goodsSales.setText(dataBean.getPurchase()+"人已付款");
        // A fresh params object is built on every bind, so the margin set on it cannot change
        // params already attached to another cell.
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(
                AutoLinearLayout.LayoutParams.MATCH_PARENT,
                AutoLinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 20;
        // Only odd positions get the 20 left margin: 1, 3 and 5 do, while 0, 2 and 4 get plain
        // params like the inflated ones, as a recycled holder may still carry the margin.
        if (((position + 1) % 2) == 0){
            holder.LLItem.setLayoutParams(params);
        } else {
            holder.LLItem.setLayoutParams(new AutoLinearLayout.LayoutParams(
                    AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT));
        }
        holder.layoutImg.setAllDiagonal(10);
        // Glide loads asynchronously from the Declare.ServerletUrl prefix plus the image path;
        // into() drops any earlier request made for this recycled view.
        Glide.with(context).load(Declare.ServerletUrl+dataBean.getImage()).into(holder.goodsImg);
        // Set on each bind so a reused cell opens the goods it currently shows. context must be an
        // Activity, since startActivity is called without a new-task flag.
        holder.LLItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // getId() is already a String, as in the other adapters; the "" prefix only turns a
                // null id into "null".
                intent.putExtra("id",""+dataBean.getId());
                intent.putExtra("type","normal");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView goodsPrice;
        TextView goodsSales;
        TextView goodsName;
        ImageView goodsImg;
        AutoLinearLayout LLItem;
        MyRoundLayout layoutImg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsPrice = itemView.findViewById(R.id.tv_price);
            goodsSales = itemView.findViewById(R.id.tv_sales);
            goodsName = itemView.findViewById(R.id.goods_name);
            goodsImg = itemView.findViewById(R.id.goods_img);
            LLItem = itemView.findViewById(R.id.ll_item);
            layoutImg = itemView.findViewById(R.id.layout_img);
        }
    }
}
