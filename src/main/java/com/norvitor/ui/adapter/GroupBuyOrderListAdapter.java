/*
 * Lists a user's group-buy orders in a RecyclerView and connects each row's action buttons to
 * other screens. onBindViewHolder first hides all four buttons and then shows only those that the
 * order's statecode calls for. It then fills the order and product fields and attaches click
 * handlers. The pay button goes through jumpToOrderPay to OrderPayActivity and stores the order id
 * in the shared orderid field along the way. The invite and group-buy detail buttons both open
 * GroupBuyDetailActivity with the same orderId extra.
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
import com.norvitor.ui.activity.GroupBuyDetailActivity;
import com.norvitor.ui.activity.OrderPayActivity;
import com.norvitor.ui.inf.model.GroupBuyOrderListBean;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.List;

public class GroupBuyOrderListAdapter extends RecyclerView.Adapter<GroupBuyOrderListAdapter.MyViewHolder> {
    private Context context;
    private List<GroupBuyOrderListBean.DataBean.ListBean> list;
    private LayoutInflater inflater;
    /**
     * Written only inside the pay button's click handler, just before jumpToOrderPay receives it,
     * so it holds the id of the order most recently tapped for payment.
     */
    private String orderid;
    private DecimalFormat df;

    public GroupBuyOrderListAdapter(Context context, List<GroupBuyOrderListBean.DataBean.ListBean> list){
        this.context=context;
        this.list=list;
        this.inflater = LayoutInflater.from(context);
        this.df=new DecimalFormat("0.00");
    }

    /**
     * Looks up each view once per inflated row. The four action views are the ones
     * onBindViewHolder shows or hides and gives listeners to.
     */
    class MyViewHolder extends  RecyclerView.ViewHolder {
        //        订单编号
        TextView orderId,orderState;
        //        订单总金额
        TextView moneyTotal;
        //        立即支付
        TextView payOrderTv,inviteGroupBuy;
        //        订单详情
        TextView orderDetailTv,groupBuyDetail;

        //        商品详情
        TextView prodNameTv,prodPriceTv,prodSumTv,prodSkuTv,prodStatusTv;
        ImageView prodImg;
        AutoLinearLayout llItem;
        MyRoundLayout layoutImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            orderId=itemView.findViewById(R.id.order_id);
            orderState=itemView.findViewById(R.id.text_order_state);
            moneyTotal=itemView.findViewById(R.id.tv_total_money);
            payOrderTv=itemView.findViewById(R.id.text_pay_now);
            inviteGroupBuy=itemView.findViewById(R.id.invite_group_buy);
            orderDetailTv=itemView.findViewById(R.id.text_order_detail);
            groupBuyDetail=itemView.findViewById(R.id.group_buy_detail);

            prodNameTv=itemView.findViewById(R.id.text_goods_name);
            prodPriceTv=itemView.findViewById(R.id.text_price);
            prodSumTv=itemView.findViewById(R.id.text_num);
            prodSkuTv=itemView.findViewById(R.id.text_sku);
            prodStatusTv=itemView.findViewById(R.id.tv_status);
            prodImg=itemView.findViewById(R.id.img_goods);
            llItem=itemView.findViewById(R.id.ll_item);
            layoutImg=itemView.findViewById(R.id.layout_img);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定View 生成返回 ViewHolder
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.group_buy_order_list_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position it was bound to, and each position inflates its own row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        //将参数传递
        final GroupBuyOrderListBean.DataBean.ListBean dataBean=list.get(position);
        //设置按钮隐藏
        holder.payOrderTv.setVisibility(View.GONE);
        // Hiding all four buttons first means a rebound holder keeps no button from an earlier
        // state. A statecode that matches no case, which is the default branch, leaves every
        // button hidden.
        holder.inviteGroupBuy.setVisibility(View.GONE);
        holder.groupBuyDetail.setVisibility(View.GONE);
        holder.orderDetailTv.setVisibility(View.GONE);
        // The statecode picks the buttons: 1 shows pay and order detail, 2 and 4 show order detail
        // and group-buy detail, and 3 shows order detail and invite. For example, statecode 3
        // leaves pay and group-buy detail hidden.
        switch (list.get(position).getStatecode()){
            case 1:
//                待支付
                holder.payOrderTv.setVisibility(View.VISIBLE);
                holder.orderDetailTv.setVisibility(View.VISIBLE);
                break;
            case 2:
//                完成
                holder.orderDetailTv.setVisibility(View.VISIBLE);
                holder.groupBuyDetail.setVisibility(View.VISIBLE);
                break;
            case 3:
//                待团
                holder.orderDetailTv.setVisibility(View.VISIBLE);
                holder.inviteGroupBuy.setVisibility(View.VISIBLE);
                break;
            case 4:
//                无效
                holder.orderDetailTv.setVisibility(View.VISIBLE);
                holder.groupBuyDetail.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        holder.orderId.setText("订单号:"+dataBean.getOrdernumber());//订单编号
        holder.orderState.setText(dataBean.getStatevalue());//订单状态
        holder.prodNameTv.setText(dataBean.getName());//商品名称
        // Concatenating with "" turns the formatted price into text without a currency sign, so
        // 59.9 prints as "59.90".
        holder.prodPriceTv.setText(""+ df.format(dataBean.getPrice()));//商品价格
        holder.prodSumTv.setText("x"+dataBean.getNumber());//商品数量
        holder.prodSkuTv.setText(dataBean.getSkuvalue());//商品SKU属性
        holder.layoutImg.setAllDiagonal(10);
        //商品图片
        Glide.with(context)
                .load(Declare.ServerletUrl+dataBean.getImage())
                .into(holder.prodImg);
        // Formats the same getPrice value as the product price line, but with a "￥" prefix, so
        // 59.9 shows as "￥59.90".
        holder.moneyTotal.setText("￥"+ df.format(dataBean.getPrice()));//订单总价
//        立即支付
        holder.payOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the id in the adapter-wide field, then passes it with the price read from
                // the same bean, so payment uses the order of the row that was tapped.
                orderid=dataBean.getId();
                double price=dataBean.getPrice();
                jumpToOrderPay(orderid,price);
            }
        });
//        拼团详情
        holder.groupBuyDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(context, GroupBuyDetailActivity.class);
                intent.putExtra("orderId",dataBean.getId());
                context.startActivity(intent);
            }
        });
//        邀请好友
        holder.inviteGroupBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same target and extra as the group-buy detail handler above, so the invite
                // button and the detail button open the same screen for this order.
                Intent intent =new Intent(context, GroupBuyDetailActivity.class);
                intent.putExtra("orderId",dataBean.getId());
                context.startActivity(intent);
            }
        });
//        订单详情
        holder.orderDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 跳转到订单支付页面
     */
    public void jumpToOrderPay(String orderId,double totalPrice){
        // Sends orderId, totalPrice as a double extra and type "groupbuy", the same type value
        // that the group-buy offer list sends to the goods detail screen.
        Intent intent=new Intent(context,OrderPayActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("totalPrice",totalPrice);
        intent.putExtra("type","groupbuy");
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        // A null list reports no rows, so onBindViewHolder never reads from it.
        return list==null?0:list.size();
    }





}
