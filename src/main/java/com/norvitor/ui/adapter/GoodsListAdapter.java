/*
 * Shows a product list in a RecyclerView. Each row gets the product name, a price formatted to two
 * decimals, a count of buyers who have paid, and an image that Glide loads from
 * Declare.ServerletUrl joined with the product's image path. Tapping a row opens
 * GoodsDetailActivity with the product id and the type extra "normal". That value is what sets
 * this entry apart from the group-buy list, which sends "groupbuy" to the same screen.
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
import com.norvitor.ui.inf.model.GoodsListBean;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.MyViewHolder> {
    private List<GoodsListBean.DataBean> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * The "0.00" pattern always prints two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00".
     * It is created once and reused for every row.
     */
    private DecimalFormat df;
    public  GoodsListAdapter(Context context, List<GoodsListBean.DataBean> list){
        this.list= list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.df=new DecimalFormat("0.00");
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView goodsName,tvPrice,tvSales;
        ImageView goodsImg;
        AutoLinearLayout llItem;
        MyRoundLayout layoutImg;
        public MyViewHolder(View itemView) {
            super(itemView);
            goodsName = itemView.findViewById(R.id.goods_name);
            goodsImg = itemView.findViewById(R.id.goods_img);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvSales=itemView.findViewById(R.id.tv_sales);
            llItem=itemView.findViewById(R.id.ll_item);
            layoutImg=itemView.findViewById(R.id.layout_img);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定View 生成返回 ViewHolder
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.goods_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //将参数传递
        final GoodsListBean.DataBean dataBean=list.get(position);
        holder.goodsName.setText(dataBean.getName());//商品名称
        holder.tvPrice.setText(df.format(dataBean.getPrice()));//当前价格
        // Builds the label by appending a fixed suffix to the purchase count, so a count of 25
        // shows as "25人已付款".
        holder.tvSales.setText(dataBean.getPurchase()+"人已付款");//已付款数量
        holder.layoutImg.setAllDiagonal(10);
        //商品图片
        Glide.with(context)
                .load(Declare.ServerletUrl+dataBean.getImage())
                .into(holder.goodsImg);
        // A new listener replaces the old one on every bind. dataBean is final so the anonymous
        // class can capture it, and a tap opens the product bound to this holder most recently.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context,GoodsDetailActivity.class);
                intent.putExtra("id",dataBean.getId());
                intent.putExtra("type","normal");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
