/*
 * Binds the goods of an order being confirmed into rows that show name, price, spec, image and
 * quantity, with minus and plus buttons. The adapter never changes quantities itself: each button
 * hands the row's quantity TextView, the item's stored count and its unit price to a callback set
 * by the owner, which is expected to update the count and recompute the total. Both callbacks must
 * be registered through the setters before a button is tapped, since the click handlers call them
 * without a null check.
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
import com.norvitor.ui.inf.model.OrderConfirmBean;
import com.norvitor.ui.widget.MyRoundLayout;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 订单确认页面商品列表
 */
public class OrderConfirmGoodsListAdapter extends RecyclerView.Adapter<OrderConfirmGoodsListAdapter.MyViewHolder> {

    private List<OrderConfirmBean.DataBean.ListBean.GoodslistBean> list;//商品列表
    private LayoutInflater inflater;
    private Context context;
    private OnClickListenner1 onClickListenner1;//数量改变后重新计算商品总价的接口回调
    private OnClickListenner2 onClickListenner2;//数量改变后重新计算商品总价的接口回调
    /**
     * Shared by all rows; the pattern "0.00" always prints two decimals, so a price of 12.5 shows
     * as "12.50" and 0 as "0.00".
     */
    private DecimalFormat df;

    public OrderConfirmGoodsListAdapter(Context context, List<OrderConfirmBean.DataBean.ListBean.GoodslistBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.df=new DecimalFormat("0.00");
    }

    @Override
    public OrderConfirmGoodsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = inflater.inflate(R.layout.orderconfirm_goods_list_item, parent, false);
        OrderConfirmGoodsListAdapter.MyViewHolder vh = new OrderConfirmGoodsListAdapter.MyViewHolder(view);
        return vh;
    }

    /**
     * The same item count is written to both goodsNum and tvNum; only tvNum is passed to the
     * callbacks, so a callback that updates it leaves goodsNum at the bound value until the row is
     * bound again.
     */
    @Override
    public void onBindViewHolder(final OrderConfirmGoodsListAdapter.MyViewHolder holder, final int position) {
        //商品名称
        holder.goodsName.setText(list.get(position).getName());
        //商品价格
        holder.goodsPrice.setText("￥"+df.format(list.get(position).getSkuprice()));
        //商品数量
        holder.goodsNum.setText(list.get(position).getNumber()+"");
        //商品规格
        holder.goodsSku.setText(list.get(position).getSku());
        //设置图片圆角角度
        holder.layoutImg.setAllDiagonal(10.0F);
        //商品数量
        holder.tvNum.setText(list.get(position).getNumber()+"");
        //商品图片
        Glide.with(context).load(Declare.ServerletUrl + list.get(position).getImage()).into(holder.goodsImg);

        /**
         * 减1
         */
        holder.minusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the count held in the list item, not the text in tvNum, so the reported
                // count only changes if the owner updates the item itself.
                onClickListenner1.onClick1(holder.tvNum,list.get(position).getNumber(),list.get(position).getSkuprice());
            }
        });
        /**
         * 加1
         */
        holder.plusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the minus handler but goes to the second callback; both interfaces have
                // the same shape, so which one adds is fixed only by the button it is bound to.
                onClickListenner2.onClick2(holder.tvNum,list.get(position).getNumber(),list.get(position).getSkuprice());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNum;//商品数量
        TextView goodsPrice;//商品价格
        TextView goodsNum;//商品数量
        TextView goodsSku;//商品规格
        TextView goodsName;//商品名称
        ImageView goodsImg;//商品图片
        ImageView minusImg;//数量-1图片
        ImageView plusImg;//数量+1图片
        MyRoundLayout layoutImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            goodsPrice = (TextView) itemView.findViewById(R.id.goods_price);
            goodsNum = (TextView) itemView.findViewById(R.id.goods_num);
            goodsSku = (TextView) itemView.findViewById(R.id.goods_sku);
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            minusImg = (ImageView) itemView.findViewById(R.id.img_minus);
            plusImg = (ImageView) itemView.findViewById(R.id.img_plus);
            layoutImg = (MyRoundLayout) itemView.findViewById(R.id.layout_img);
        }
    }

    /**
     * Callback for the minus button; tv is the row's quantity view, goodsCount the item's stored
     * number and skuCost its unit price.
     */
    public interface OnClickListenner1 {
        void onClick1(TextView tv,int goodsCount,double skuCost);
    }
    public interface OnClickListenner2 {
        void onClick2(TextView tv, int goodsCount, double skuCost);
    }

    public void setOnClickListenner1(OnClickListenner1 onClickListenner1) {
        this.onClickListenner1 = onClickListenner1;
    }
    public void setOnClickListenner2(OnClickListenner2 onClickListenner2) {
        this.onClickListenner2 = onClickListenner2;
    }
}
