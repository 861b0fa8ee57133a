/*
 * Fills a RecyclerView with six homepage_tv_live_list_item cells, whatever list holds. The count
 * is fixed, and binding only sets the rounded corner of each cell's image container. The holder
 * looks up name, price, original price, image and row views, but bind writes none of them, so they
 * keep whatever the inflated layout gives.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.List;

public class HomePageTvLiveAdapter extends RecyclerView.Adapter<HomePageTvLiveAdapter.MyViewHolder> {

    private List<String> list;
    private LayoutInflater inflater;
    private Context context;
    private DecimalFormat df;

    public HomePageTvLiveAdapter(Context context, List<String> list){
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.df = new DecimalFormat("0.00");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_tv_live_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Called for each of the six positions; position is not read, so every cell is bound the
        // same way.
        holder.layoutImg.setAllDiagonal(10);
    }

    @Override
    public int getItemCount() {
        // Fixed at six: a null or empty list still yields six cells, and a longer list is never
        // shown past the sixth.
        return 6;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView goodsPrice;
        TextView orgPrice;
        TextView goodsName;
        ImageView goodsImg;
        AutoLinearLayout LLItem;
        MyRoundLayout layoutImg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsPrice = itemView.findViewById(R.id.goods_price);
            orgPrice = itemView.findViewById(R.id.goods_org_price);
            goodsName = itemView.findViewById(R.id.goods_name);
            goodsImg = itemView.findViewById(R.id.goods_img);
            LLItem = itemView.findViewById(R.id.ll_item);
            layoutImg = itemView.findViewById(R.id.layout_img);
        }
    }
}
