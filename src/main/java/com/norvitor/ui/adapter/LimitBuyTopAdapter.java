/*
 * Shows at most three LimitBuyBean relist entries as limit_buy_top_list_item cells. Each cell has
 * a ￥ price, a rounded image and a tap that opens GoodsDetailActivity with type limitbuy. Binding
 * ends by replacing the cell's layout params, so spacing depends only on position. getItemCount
 * caps the count, so entries after the third are never bound.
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
import com.norvitor.ui.inf.model.LimitBuyBean;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.util.List;

public class LimitBuyTopAdapter extends RecyclerView.Adapter<LimitBuyTopAdapter.MyViewHolder> {

    /**
     * Held by reference; only its first three entries are ever read.
     */
    private List<LimitBuyBean.DataBean.RelistBean> list;
    private LayoutInflater inflater;
    private Context context;
    private DecimalFormat df;

    public LimitBuyTopAdapter(Context context, List<LimitBuyBean.DataBean.RelistBean> list){
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.df = new DecimalFormat("0.00");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        View view = inflater.inflate(R.layout.limit_buy_top_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        final LimitBuyBean.DataBean.RelistBean dataBean = list.get(i);
        // Two-decimal format behind a ￥ sign: a price of 19.9 reads ￥19.90.
        myViewHolder.goodsPrice.setText("￥"+df.format(dataBean.getPrice()));
        myViewHolder.layoutImg.setAllDiagonal(10);
        // Glide loads asynchronously from the Declare.ServerletUrl prefix plus the image path,
        // replacing any earlier request on this reused view.
        Glide.with(context).load(Declare.ServerletUrl+dataBean.getGoodsimage()).into(myViewHolder.goodsImg);
        // Set on every bind so a recycled cell opens the entry it shows now. context must be an
        // Activity, since no new-task flag is set.
        myViewHolder.rLItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("id",dataBean.getId());
                intent.putExtra("type","limitbuy");
                context.startActivity(intent);
            }
        });
        // Every cell except the first gets a 19 left margin, which spaces the cells apart.
        // Position 0 gets plain params, as a recycled holder may still carry the margin.
        AutoRelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(
                AutoRelativeLayout.LayoutParams.MATCH_PARENT,
                AutoRelativeLayout.LayoutParams.WRAP_CONTENT);
        // Built fresh per bind, so setting the margin never changes params held by another cell.
        params.leftMargin = 19;
        if (i != 0){
            myViewHolder.rLItem.setLayoutParams(params);
        } else {
            myViewHolder.rLItem.setLayoutParams(new AutoRelativeLayout.LayoutParams(
                    AutoRelativeLayout.LayoutParams.MATCH_PARENT, AutoRelativeLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: null gives 0, two entries give 2 and five give 3, so bind only
        // reads indexes 0 to 2.
        return list == null ? 0 : list.size() > 3 ? 3 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView goodsPrice;
        ImageView goodsImg;
        AutoRelativeLayout rLItem;
        MyRoundLayout layoutImg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsPrice = itemView.findViewById(R.id.goods_price);
            goodsImg = itemView.findViewById(R.id.goods_img);
            rLItem = itemView.findViewById(R.id.rl_item);
            layoutImg = itemView.findViewById(R.id.layout_img);
        }
    }
}
