/*
 * Shows up to three top second-kill goods as limit_buy_top_list_item cards, each with a
 * currency-prefixed second-kill price and an image that Glide loads from a server-prefixed path.
 * Tapping a card opens GoodsDetailActivity with the entry's id and the type "secondkill". Every
 * card after the first gets a left margin.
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
import com.norvitor.ui.inf.model.SecondKillBean;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.util.List;

public class SecondKillTopAdapter extends RecyclerView.Adapter<SecondKillTopAdapter.MyViewHolder>{


    private Context context;
    private LayoutInflater inflater;
    private List<SecondKillBean.DataBean.ListBean.ToplistBean> list;
    private DecimalFormat df;


    public SecondKillTopAdapter(Context context,List<SecondKillBean.DataBean.ListBean.ToplistBean> list){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        df = new DecimalFormat("0.00");
    }

    @Override
    public MyViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated through the constructor's inflater with the parent, so the card's XML layout
        // params are resolved but not attached.
        View view = inflater.inflate(R.layout.limit_buy_top_list_item,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final SecondKillBean.DataBean.ListBean.ToplistBean dataBean = list.get(position);
        // For example, an spprice of 5 is shown as "￥5.00".
        holder.goodsPrice.setText("￥"+df.format(dataBean.getSpprice()));
        holder.layoutImg.setAllDiagonal(10.0f);
        Glide.with(context).load(Declare.ServerletUrl+dataBean.getGoodsimage()).into(holder.goodsImg);

        // The captured dataBean ties the click to the entry bound in this pass.
        holder.rLItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,GoodsDetailActivity.class);
                intent.putExtra("id",dataBean.getId());
                intent.putExtra("type","secondkill");
                context.startActivity(intent);
            }
        });

        AutoRelativeLayout.LayoutParams layoutParams =new AutoRelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every item except the first gets a 19 left margin, which spaces the items apart. The
        // first gets plain params, as a recycled holder may still carry the margin.
        layoutParams.leftMargin = 19;

        if (position != 0) {
            holder.rLItem.setLayoutParams(layoutParams);
        } else {
            holder.rLItem.setLayoutParams(new AutoRelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }

    }
    @Override
    public int getItemCount() {
       // Parses as list == null ? 0 : (size <= 3 ? size : 3): five entries give 3, two give 2 and
       // null gives 0; entries after the third are never bound.
       return list == null?0:list.size() <=3 ? list.size():3;
    }

    /**
     * Caches the price, image, card container and rounded image wrapper for each card.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView goodsPrice;
        ImageView goodsImg;
        AutoRelativeLayout rLItem;
        MyRoundLayout layoutImg;




        public MyViewHolder(View itemView) {
            super(itemView);
            goodsPrice = (TextView)itemView.findViewById(R.id.goods_price);
            goodsImg = (ImageView)itemView.findViewById(R.id.goods_img);
            rLItem = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item);
            layoutImg = (MyRoundLayout)itemView.findViewById(R.id.layout_img);
        }


    }
}
