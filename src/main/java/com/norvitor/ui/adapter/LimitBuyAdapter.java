/*
 * Binds LimitBuyBean list entries into limit_buy_list_item rows. Each row shows the name, the sold
 * count, a crossed-out price from getPayprice, the current price from getPrice and a Glide image.
 * A tap anywhere on the row opens GoodsDetailActivity with type limitbuy. The holder finds its
 * views once, and each bind overwrites text, image and listener so a reused row shows its new
 * position's data.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.List;

public class LimitBuyAdapter extends RecyclerView.Adapter<LimitBuyAdapter.MyViewHolder> {

    private List<LimitBuyBean.DataBean.ListBean> list;
    private LayoutInflater inflater;
    private Context context;
    private DecimalFormat df;

    public LimitBuyAdapter(Context context, List<LimitBuyBean.DataBean.ListBean> list){
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.df = new DecimalFormat("0.00");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.limit_buy_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        final LimitBuyBean.DataBean.ListBean dataBean = list.get(i);
        myViewHolder.goodsName.setText(dataBean.getGoodsname());
        // The sold count is wrapped in fixed text before and after it.
        myViewHolder.buyNum.setText("已抢"+dataBean.getSold()+"件");
        // Both prices use the shared two-decimal format behind a ￥ sign; a payprice of 99 reads
        // ￥99.00 and is then struck through.
        myViewHolder.orgPrice.setText("￥"+df.format(dataBean.getPayprice()));
        myViewHolder.orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        myViewHolder.limitPrice.setText("￥"+df.format(dataBean.getPrice()));
        Glide.with(context).load(Declare.ServerletUrl+dataBean.getGoodsimage()).into(myViewHolder.goodsImg);
        myViewHolder.layoutImg.setAllDiagonal(10);
        // Rebound per position so a recycled row opens its current item. context must be an
        // Activity, since no new-task flag is added before startActivity.
        myViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("id",dataBean.getId());
                intent.putExtra("type","limitbuy");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView goodsName;
        TextView buyNum;
        TextView orgPrice;
        TextView limitPrice;
        /**
         * Looked up but never given text or a listener of its own here; the row listener on llItem
         * is the one that opens the detail page.
         */
        TextView BuyNow;
        ImageView goodsImg;
        AutoLinearLayout llItem;
        MyRoundLayout layoutImg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsName = itemView.findViewById(R.id.goods_name);
            buyNum = itemView.findViewById(R.id.buy_num);
            orgPrice = itemView.findViewById(R.id.tv_org_price);
            limitPrice = itemView.findViewById(R.id.tv_limit_price);
            BuyNow = itemView.findViewById(R.id.tv_buy_now);
            goodsImg = itemView.findViewById(R.id.good_img);
            llItem = itemView.findViewById(R.id.ll_item);
            layoutImg = itemView.findViewById(R.id.layout_img);
        }
    }
}
