/*
 * Lists group-buy offers in a RecyclerView. Each row shows the product name, how many people have
 * joined, the original price struck through, the group size and the group price. Both prices are
 * formatted to two decimals after a "￥" sign. Tapping a row opens GoodsDetailActivity with the
 * offer id and the type "groupbuy". Rows are inflated with the LayoutInflater built from the
 * constructor's context, not from the parent's.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.norvitor.ui.inf.model.GroupBuyBean;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.List;

public class GroupBuyAdapter  extends RecyclerView.Adapter<GroupBuyAdapter.MyViewHolder> {
    private List<GroupBuyBean.DataBean.ListBean> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared by both price fields: 99 prints as "99.00", so the label reads "￥99.00".
     */
    private DecimalFormat df;

    public GroupBuyAdapter(Context context, List<GroupBuyBean.DataBean.ListBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.df=new DecimalFormat("0.00");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定View 生成返回 ViewHolder
        View view = inflater.inflate(R.layout.group_buy_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //将参数传递
        final GroupBuyBean.DataBean.ListBean dataBean=list.get(position);
        holder.goodsName.setText(dataBean.getGoodsname());//商品标题名称
        // Appends a fixed suffix to the joined count, so an rnumber of 8 shows as "8人已团".
        holder.buyNum.setText(dataBean.getRnumber()+"人已团");//已团人数
        holder.orgPrice.setText("￥"+ df.format(dataBean.getGoodsprice()));//原价
        // Set on every bind, so every row, recycled ones included, draws a line through the
        // original price.
        holder.orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加删除中划线
        // A peoplenumber of 3 shows as "3人团".
        holder.groupNum.setText(dataBean.getPeoplenumber()+"人团"); //团人数
        holder.groupPrice.setText("￥"+df.format(dataBean.getAssprice()));//团价
        //商品图片
        Glide.with(context)
                .load(Declare.ServerletUrl+dataBean.getGoodsimage())
                .into(holder.goodsImg);
        holder.layoutImg.setAllDiagonal(10);
        // The listener captures the final dataBean of this bind and is replaced on the next bind,
        // so a tap always opens the offer the row currently shows.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                拼团
                Intent intent =new Intent(context,GoodsDetailActivity.class);
                intent.putExtra("id",dataBean.getId());
                // "groupbuy" is what separates this call from the plain goods list, which opens
                // the same activity with "normal".
                intent.putExtra("type","groupbuy");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView goodsName,buyNum,orgPrice,groupNum,groupPrice,groupBuyNow;
        ImageView goodsImg;
        AutoLinearLayout llItem;
        MyRoundLayout layoutImg;

        public MyViewHolder(View view) {
            super(view);
            goodsName = view.findViewById(R.id.goods_name);
            buyNum = view.findViewById(R.id.buy_num);
            orgPrice = view.findViewById(R.id.tv_org_price);
            groupNum = view.findViewById(R.id.tv_group_num);
            groupPrice = view.findViewById(R.id.tv_group_price);
            groupBuyNow = view.findViewById(R.id.tv_group_buy_now);
            goodsImg=view.findViewById(R.id.good_img);
            llItem=view.findViewById(R.id.ll_item);
            layoutImg=view.findViewById(R.id.layout_img);
        }
    }
}
