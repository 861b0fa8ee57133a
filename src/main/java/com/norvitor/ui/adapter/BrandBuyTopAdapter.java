/*
 * Shows at most the first three top-list brand-buy items as rows with a price and a product image,
 * and each row opens the goods detail screen. The constructor stores the list and prepares one
 * inflater and one price formatter that every bind reuses. onBindViewHolder fills a holder whose
 * views were looked up once in MyViewHolder, and getItemCount decides how many rows exist.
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
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.util.List;

public class BrandBuyTopAdapter extends RecyclerView.Adapter<BrandBuyTopAdapter.MyViewHolder> {

    private Context context;
    private List<BrandBuyBean.DataBean.ToplistBean> list;
    private LayoutInflater inflater;
    private DecimalFormat df;

    public BrandBuyTopAdapter(Context context, List<BrandBuyBean.DataBean.ToplistBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Pattern "0.00" always prints two decimals and at least one integer digit, so a price of
        // 12.5 shows as 12.50 and 0.3 as 0.30.
        df = new DecimalFormat("0.00");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.limit_buy_top_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final BrandBuyBean.DataBean.ToplistBean dataBean = list.get(position);
        // The yuan sign goes in front of the formatted price, giving text such as ￥12.50.
        holder.goodsPrice.setText("￥" + df.format(dataBean.getPrice()));
        holder.layoutImg.setAllDiagonal(10);
        // The bean's image path is appended to Declare.ServerletUrl to form the address that Glide
        // loads into this holder's image view.
        Glide.with(context).load(Declare.ServerletUrl + dataBean.getImage()).into(holder.goodsImg);
        // A new listener is set on every bind. Because dataBean is final, the listener keeps this
        // position's item, so a recycled holder opens the item it now shows.
        holder.rLItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The detail screen receives the item id and the fixed type "brandbuy" as intent
                // extras.
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("type", "brandbuy");
                context.startActivity(intent);
            }
        });
        // Fresh params are built on each bind rather than edited in place, so margins from a row
        // bound earlier never carry into this one.
        AutoRelativeLayout.LayoutParams linearParams = new AutoRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.leftMargin = 19;
        // Every row but the first gets a 19 left margin, spacing entries apart while the first
        // stays flush, even in a recycled holder that still carries the margin.
        if(position!=0){
            holder.rLItem.setLayoutParams(linearParams);
        }else{
            holder.rLItem.setLayoutParams(new AutoRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public int getItemCount() {
        // Rows are capped at three: a null list gives 0, a list of 2 gives 2, and a list of 7
        // gives 3, so no index past 2 is ever bound.
        int count = 0;
        if (list == null) {
            count = 0;
        } else if (list.size() <= 3) {
            count = list.size();
        } else {
            count = 3;
        }
        return count;
    }

    /**
     * Holds the four child views, found once when the row is inflated, so binds never search the
     * view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView goodsPrice;
        ImageView goodsImg;
        AutoRelativeLayout rLItem;
        MyRoundLayout layoutImg;

        public MyViewHolder(View view) {
            super(view);
            goodsPrice = (TextView) view.findViewById(R.id.goods_price);
            goodsImg = (ImageView) view.findViewById(R.id.goods_img);
            rLItem = (AutoRelativeLayout) view.findViewById(R.id.rl_item);
            layoutImg = (MyRoundLayout) view.findViewById(R.id.layout_img);
        }
    }
}
