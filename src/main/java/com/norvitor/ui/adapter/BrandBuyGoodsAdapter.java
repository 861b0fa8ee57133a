/*
 * Shows the goods of one brand section as price-and-image tiles that open the goods detail screen.
 * BrandBuyAdapter creates it for each section. It caps its count at three, so only the first three
 * goods in the list are shown. Each bind sets the price, the image and the tap target, then
 * replaces the tile's layout params so that only tiles after the first carry a left margin.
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
import com.norvitor.ui.inf.model.BrandBuyBean;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.util.List;

public class BrandBuyGoodsAdapter extends RecyclerView.Adapter<BrandBuyGoodsAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private List<BrandBuyBean.DataBean.ListBean.GoodslistBean> list;
    private Context context;
    /**
     * Formatter that always prints two decimals.
     */
    private DecimalFormat df;

    public BrandBuyGoodsAdapter(Context context, List<BrandBuyBean.DataBean.ListBean.GoodslistBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        df = new DecimalFormat("0.00");
    }


    @Override
    public BrandBuyGoodsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.brand_buy_goods_list_item, parent, false);
        BrandBuyGoodsAdapter.MyViewHolder viewHolder = new BrandBuyGoodsAdapter.MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BrandBuyGoodsAdapter.MyViewHolder holder, int position) {
        final BrandBuyBean.DataBean.ListBean.GoodslistBean dataBean = list.get(position);
        // The price gets a currency sign and two decimals: 9.9 shows "￥9.90".
        holder.goodsPrice.setText("￥" + df.format(dataBean.getGoodsprice()));
        holder.layoutImg.setAllDiagonal(10f);
        Glide.with(context).load(Declare.ServerletUrl + dataBean.getGoodsimage()).into(holder.goodsImg);
        holder.lLItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The goods id goes under "id" and the fixed value "brandbuy" under "type". Both
                // are read from the captured bean at tap time.
                intent.putExtra("id", dataBean.getGoodsid());
                intent.putExtra("type", "brandbuy");
                context.startActivity(intent);
            }
        });

        // Every item except the first gets full-width, wrap-height params with a left margin of 18
        // to space it from the item before. The first item gets the same params without the
        // margin, as a recycled holder may still carry it.
        AutoRelativeLayout.LayoutParams margin = new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.MATCH_PARENT, AutoRelativeLayout.LayoutParams.WRAP_CONTENT);
        // A new params object is built on every bind, so setting the margin on one tile never
        // changes the params of another.
        margin.leftMargin = 18;
        if(position!=0){
            holder.lLItem.setLayoutParams(margin);
        }else{
            holder.lLItem.setLayoutParams(new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.MATCH_PARENT, AutoRelativeLayout.LayoutParams.WRAP_CONTENT));
        }



    }

    @Override
    public int getItemCount() {
        // The count is capped at three: a null list gives 0, two goods give 2 and five goods give
        // 3, so positions above 2 are never bound or read.
        int size = 0;
        if (list == null) {
            size = 0;
        } else {
            if (list.size() > 3) {
                size = 3;
            } else {
                size = list.size();
            }
        }

        return size;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImg;
        AutoLinearLayout lLItem;
        TextView goodsPrice;
        MyRoundLayout layoutImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            goodsPrice = (TextView) itemView.findViewById(R.id.goods_price);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            lLItem = (AutoLinearLayout) itemView.findViewById(R.id.ll_item);
            layoutImg = (MyRoundLayout)itemView.findViewById(R.id.layout_img);
        }
    }
}
