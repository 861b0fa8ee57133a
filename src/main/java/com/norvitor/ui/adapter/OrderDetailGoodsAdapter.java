/*
 * Shows the goods of one order on its detail screen, formatting price and quantity and loading
 * each image from Declare.ServerletUrl plus the item's image path. A per-row change button is
 * shown only for items whose issh flag is 0 and opens ApplyChangeActivity with the item's order
 * number and goods id. Row clicks are forwarded to an optional OnItemClickListener with the
 * position read at the moment of the click.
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
import com.norvitor.ui.activity.ApplyChangeActivity;
import com.norvitor.ui.inf.model.OrderDetailBean;
import com.norvitor.ui.widget.MyRoundLayout;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 订单详情页面商品列表
 */
public class OrderDetailGoodsAdapter extends RecyclerView.Adapter<OrderDetailGoodsAdapter.MyViewHolder> {

    private List<OrderDetailBean.DataBean.ListBean.GoodslistBean> list;//商品列表
    private LayoutInflater inflater;
    private Context context;
    /**
     * The pattern "0.00" gives two fixed decimals, so 8 becomes "8.00"; no currency sign is added
     * in this adapter.
     */
    private DecimalFormat df;

    public OrderDetailGoodsAdapter(Context context, List<OrderDetailBean.DataBean.ListBean.GoodslistBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.df=new DecimalFormat("0.00");
    }

    @Override
    public OrderDetailGoodsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as the order-list goods adapter, so every view id looked up in
        // MyViewHolder must exist in that layout.
        View view = inflater.inflate(R.layout.order_list_goods_list_item, parent, false);
        return new OrderDetailGoodsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrderDetailGoodsAdapter.MyViewHolder holder,final int position) {
        OrderDetailBean.DataBean.ListBean.GoodslistBean bean=list.get(position);

        //商品名称
        holder.prodNameTv.setText(bean.getName());
        //商品价格
        holder.prodPriceTv.setText("" + df.format(bean.getPrice()));
        //商品数量
        holder.prodSumTv.setText("x" + bean.getNumber());
        //商品规格
        holder.prodSkuTv.setText(bean.getSkuvalue());
        //设置图片圆角角度
        holder.layoutImg.setAllDiagonal(10.0F);
        //商品图片
        Glide.with(context).load(Declare.ServerletUrl+bean.getImage()).into(holder.prodImg);

        // Both branches are needed because holders are recycled; without the else, a row with
        // another issh value would keep the VISIBLE state left by an earlier row.
        if(bean.getIssh()==0){
            holder.changeTv.setVisibility(View.VISIBLE);
        }else{
            holder.changeTv.setVisibility(View.GONE);
        }

        holder.changeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,ApplyChangeActivity.class);
                // The order number, not an order id, is sent under the "orderId" key.
                intent.putExtra("orderId",list.get(position).getOrdernumber());
                intent.putExtra("goodsId",list.get(position).getGoodsid());
                context.startActivity(intent);
            }
        });

        //条目点击事件
        if (mItemClickListener != null) {
            // The listener is attached only if one was set before this row was bound; rows bound
            // earlier get no row click until they are bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current adapter position rather than the bound one, so
                    // inserts or removals after binding are reflected; it is
                    // RecyclerView.NO_POSITION (-1) if the row has left the adapter.
                    int position = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(position, v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView prodNameTv;
        TextView prodPriceTv;
        TextView prodSumTv;
        TextView prodSkuTv;
        TextView prodStatusTv;
        TextView changeTv;
        ImageView prodImg;
        MyRoundLayout layoutImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            prodNameTv = (TextView) itemView.findViewById(R.id.text_goods_name);
            prodPriceTv = (TextView) itemView.findViewById(R.id.text_price);
            prodSumTv = (TextView) itemView.findViewById(R.id.text_num);
            prodSkuTv = (TextView) itemView.findViewById(R.id.text_sku);
            prodStatusTv = (TextView) itemView.findViewById(R.id.tv_status);
            changeTv = (TextView) itemView.findViewById(R.id.tv_change);
            prodImg = (ImageView) itemView.findViewById(R.id.img_goods);
            layoutImg = (MyRoundLayout) itemView.findViewById(R.id.layout_img);
        }
    }

    /**
     * 条目点击事件
     */
   protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
