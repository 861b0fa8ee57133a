/*
 * Renders the user's order list: each row shows the order number, state text, item count and paid
 * total, holds a nested RecyclerView of its goods, and shows action buttons chosen by the order's
 * numeric state. Pay, detail, logistics and review start activities directly, while cancel and
 * confirm-receipt post an OrderOperate event on the default EventBus for a subscriber to handle.
 * Starting payment also finishes the activity passed to the constructor. Because getItemViewType
 * returns the position, every row gets its own view type, so holders are never shared between
 * positions.
 */
package com.norvitor.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.ui.activity.OrderAppraiseActivity;
import com.norvitor.ui.activity.OrderDetailActivity;
import com.norvitor.ui.activity.OrderLogisticActivity;
import com.norvitor.ui.activity.OrderPayActivity;
import com.norvitor.ui.eventbus.OrderOperate;
import com.norvitor.ui.inf.model.OrderListBean;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的订单列表adapter
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder> {

    private List<OrderListBean.DataBean.ListBean> list;//订单列表
    private LayoutInflater inflater;
    private Context context;
    private OnClickListenner1 onClickListenner1;
    private OnClickListenner2 onClickListenner2;
    private DecimalFormat df;
    /**
     * Set from the tapped row's order id by the pay, cancel and confirm handlers just before use,
     * so it holds only the last order acted on.
     */
    private String orderid;
    /**
     * Finished by jumpToOrderPay, so it must not be null whenever a pay button can be tapped.
     */
    private Activity activity;

    public OrderListAdapter(Context context, List<OrderListBean.DataBean.ListBean> list,Activity activity) {
        this.context = context;
        this.list = list;
        this.activity=activity;
        this.inflater = LayoutInflater.from(context);
        this.df=new DecimalFormat("0.00");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item, parent, false);
        MyViewHolder vh = new MyViewHolder(view);
        return vh;
    }

    /**
     * All six action buttons are first hidden and the switch then reveals those for the state, so
     * a state outside 1 to 6 shows no actions at all.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final OrderListBean.DataBean.ListBean dataBean=list.get(position);

        holder.payOrderTv.setVisibility(View.GONE);
        holder.cancelOrderTv.setVisibility(View.GONE);
        holder.confirmReceiveTv.setVisibility(View.GONE);
        holder.appraiseTv.setVisibility(View.GONE);
        holder.checkLogisticTv.setVisibility(View.GONE);
        holder.urgeOrder.setVisibility(View.GONE);
        // State to buttons: 1 pay and cancel, 2 cancel and urge, 3 confirm receipt and logistics,
        // 4 cancel left INVISIBLE so it keeps its space, 5 review and logistics, 6 logistics plus
        // a restyled review button only when evaluatestate is 0.
        switch (list.get(position).getState()){
                case 1:
                    holder.payOrderTv.setVisibility(View.VISIBLE);
                    holder.cancelOrderTv.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.cancelOrderTv.setVisibility(View.VISIBLE);
                    holder.urgeOrder.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.confirmReceiveTv.setVisibility(View.VISIBLE);
                    holder.checkLogisticTv.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    holder.cancelOrderTv.setVisibility(View.INVISIBLE);
                    break;
                case 5:
                    holder.appraiseTv.setVisibility(View.VISIBLE);
                    holder.checkLogisticTv.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    holder.checkLogisticTv.setVisibility(View.VISIBLE);
                    if(list.get(position).getEvaluatestate()==0){
                        holder.appraiseTv.setTextColor(ContextCompat.getColor(context, R.color.tv_normal));
                        holder.appraiseTv.setBackgroundResource(R.drawable.border_normal_bg3);
                        holder.appraiseTv.setText("追加评论");
                        holder.appraiseTv.setVisibility(View.VISIBLE);
                    }
                    break;

        }

        //订单号
        holder.orderId.setText("订单号:" + dataBean.getOrdernumber());
        //订单状态
        holder.orderState.setText(dataBean.getStatevalue());
        //商品数量
        holder.goodsTotal.setText("共"+dataBean.getCount()+"件商品  合计:");
        //商品金额合计
        holder.moneyTotal.setText("￥"+df.format(dataBean.getActualamount()));
        //商品列表
        OrderListGoodsAdapter adapter = new OrderListGoodsAdapter(context, list.get(position).getGoodslist());
        // A new goods adapter and layout manager are created on every bind, so the nested list
        // always reflects the goodslist of the order bound now.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        holder.goodsRv.setLayoutManager(layoutManager);
        holder.goodsRv.setAdapter(adapter);
        //跳转到OrderDetailActivity页面
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,OrderDetailActivity.class);
                // The detail screen gets the order number under "orderId", whereas the pay flow
                // sends the order id under that same key.
                intent.putExtra("orderId",list.get(position).getOrdernumber());
                context.startActivity(intent);
            }
        });
        //催单
        holder.urgeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //去付款
        holder.payOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dataBean is the final local captured at bind time, so the click uses the order
                // bound to this holder rather than a fresh list lookup.
                orderid=dataBean.getId();
                // actualamount is passed as the total to pay, the same value shown formatted in
                // moneyTotal.
                double cost=dataBean.getActualamount();
                jumpToOrderPay(orderid,cost);
            }
        });

        //取消订单
        holder.cancelOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderid=dataBean.getId();
                // Cancellation is not carried out here; the event carries the order id and the
                // "cancelorder" action for whichever EventBus subscriber is registered.
                EventBus.getDefault().post(new OrderOperate(orderid,"cancelorder"));
            }
        });

        //确认收货
        holder.confirmReceiveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderid = dataBean.getId();
                // Same event type as cancel, told apart only by the "confirmorder" action string.
                EventBus.getDefault().post(new OrderOperate(orderid,"confirmorder"));
            }
        });

        //查看物流
        holder.checkLogisticTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, OrderLogisticActivity.class);
                // The logistics screen is keyed by the order id under "id".
                intent.putExtra("id",dataBean.getId());
                context.startActivity(intent);
            }
        });

        //评价商品
        holder.appraiseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, OrderAppraiseActivity.class);
                // The review screen is keyed by the order number under "ordernumber".
                intent.putExtra("ordernumber",dataBean.getOrdernumber());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Opens the payment screen with the order id, the amount as a double and type "normal", then
     * finishes the hosting activity so it leaves the back stack; startActivity returns at once, so
     * finish runs right after the launch request.
     */
    public void jumpToOrderPay(String orderId, double totalPrice) {
        Intent intent = new Intent(context, OrderPayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("type", "normal");
        context.startActivity(intent);
        activity.finish();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero orders.
        return list == null ? 0 : list.size();
    }

    //每个位置单独的视图类型，避免条目之间复用视图
    @Override
    public int getItemViewType(int position) {
        // With the position as the type, RecyclerView creates a separate holder for each position
        // the first time it is shown, so 20 orders mean at least 20 inflations of the row layout.
        return position;
    }

    /**
     * Holds one order row's views; goodsRv is the nested goods list that onBindViewHolder fills.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView orderId;
        TextView orderState;
        RecyclerView goodsRv;
        TextView goodsTotal;
        TextView moneyTotal;
        TextView payOrderTv;
        TextView cancelOrderTv;
        TextView confirmReceiveTv;
        TextView appraiseTv;
        TextView checkLogisticTv;
        TextView urgeOrder;
        AutoLinearLayout llItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            orderId = (TextView) itemView.findViewById(R.id.order_id);
            orderState = (TextView) itemView.findViewById(R.id.text_order_state);
            goodsRv = (RecyclerView) itemView.findViewById(R.id.goods_list_recyclerview);
            goodsTotal = (TextView) itemView.findViewById(R.id.tv_total_num);
            moneyTotal = (TextView) itemView.findViewById(R.id.tv_total_money);
            payOrderTv = (TextView) itemView.findViewById(R.id.text_pay_now);
            cancelOrderTv = (TextView) itemView.findViewById(R.id.text_cancel_order);
            confirmReceiveTv = (TextView) itemView.findViewById(R.id.text_confirm_receive);
            appraiseTv = (TextView) itemView.findViewById(R.id.text_appraise);
            checkLogisticTv = (TextView) itemView.findViewById(R.id.text_check_logistic);
            llItem=(AutoLinearLayout)itemView.findViewById(R.id.ll_item);
            urgeOrder=(TextView)itemView.findViewById(R.id.text_urgeorder);
        }
    }

    public interface OnClickListenner1 {
        void OnClick1(String orderId);
    }
    public interface OnClickListenner2 {
        void OnClick2(String orderId);
    }

    public void setOnClickListenner1(OnClickListenner1 onClickListenner1) {
        this.onClickListenner1 = onClickListenner1;
    }
    public void setOnClickListenner2(OnClickListenner2 onClickListenner2) {
        this.onClickListenner2 = onClickListenner2;
    }

}
