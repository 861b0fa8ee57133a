/*
 * Displays the goods of one order inside a row of the order list, read-only: each row shows name,
 * price with two decimals, quantity as "x" plus the number, spec value and an image loaded from
 * Declare.ServerletUrl plus the item's image path. It has no click handling, and OrderListAdapter
 * builds a new instance for each order row it binds.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.OrderListBean;
import com.norvitor.ui.widget.MyRoundLayout;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 订单列表页面商品列表adapter
 */
public class OrderListGoodsAdapter extends RecyclerView.Adapter<OrderListGoodsAdapter.MyViewHolder> {

    private List<OrderListBean.DataBean.ListBean.GoodslistBean> list;//商品列表
    private LayoutInflater inflater;
    private Context context;
    private DecimalFormat df;

    public OrderListGoodsAdapter(Context context, List<OrderListBean.DataBean.ListBean.GoodslistBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // "0.00" always yields two decimals, so 19.9 shows as "19.90"; the price is shown without
        // a currency sign.
        this.df=new DecimalFormat("0.00");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same row layout as OrderDetailGoodsAdapter, which also looks up tv_change in it.
        View view = inflater.inflate(R.layout.order_list_goods_list_item, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The item is read once and reused for every field; a quantity of 3 is shown as "x3".
        OrderListBean.DataBean.ListBean.GoodslistBean dataBean=list.get(position);

       //商品名称
       holder.prodNameTv.setText(dataBean.getName());
       //商品价格
       holder.prodPriceTv.setText("" + df.format(dataBean.getPrice()));
       //商品数量
       holder.prodSumTv.setText("x" + dataBean.getNumber());
       //商品规格
       holder.prodSkuTv.setText(dataBean.getSkuvalue());
       //设置图片圆角角度
       holder.layoutImg.setAllDiagonal(10.0F);
       //商品图片
       Glide.with(context).load(Declare.ServerletUrl+dataBean.getImage()).into(holder.prodImg);

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never reached while the list is
        // null.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView prodNameTv;
        TextView prodPriceTv;
        TextView prodSumTv;
        TextView prodSkuTv;
        TextView prodStatusTv;
        ImageView prodImg;
        MyRoundLayout layoutImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            prodNameTv = (TextView) itemView.findViewById(R.id.text_goods_name);
            prodPriceTv = (TextView) itemView.findViewById(R.id.text_price);
            prodSumTv = (TextView) itemView.findViewById(R.id.text_num);
            prodSkuTv = (TextView) itemView.findViewById(R.id.text_sku);
            prodStatusTv = (TextView) itemView.findViewById(R.id.tv_status);
            prodImg = (ImageView) itemView.findViewById(R.id.img_goods);
            layoutImg = (MyRoundLayout) itemView.findViewById(R.id.layout_img);
        }
    }
}
