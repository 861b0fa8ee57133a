/*
 * Lists goods for the new-person offer. Each row shows the name, the original price struck
 * through, a fixed label and the offer price, with both prices as "￥" plus two decimals beside a
 * rounded image. Tapping a row opens GoodsDetailActivity with the item's id and the type
 * "newperson". Rows are inflated through the inflater built once in the constructor.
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
import com.norvitor.ui.inf.model.NewPersonBean;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.List;

public class NewPersonAdapter extends RecyclerView.Adapter<NewPersonAdapter.MyViewHolder> {

    private Context context;
    private List<NewPersonBean.DataBean.ListBean> list;
    private LayoutInflater inflater;
    /**
     * The "0.00" pattern always yields two decimals, so 9 becomes "￥9.00" and 19.9 becomes
     * "￥19.90".
     */
    private DecimalFormat df;
    public NewPersonAdapter(Context context, List<NewPersonBean.DataBean.ListBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        df = new DecimalFormat("0.00");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This adapter uses hi_tao_list_item, so every id looked up in MyViewHolder must exist in
        // that layout.
        View view = inflater.inflate(R.layout.hi_tao_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final NewPersonBean.DataBean.ListBean dataBean = list.get(position);
        holder.goodsName.setText(dataBean.getGoodsname());
        //原价
        holder.orgPrice.setText("￥"+df.format(dataBean.getGoodsprice()));
        holder.orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        // The label is set on every bind, so any text the layout gives R.id.tv is replaced.
        holder.textView.setText("专享价");
        //现价
        holder.SalePrice.setText("￥"+df.format(dataBean.getNewprice()));

        Glide.with(context)
                .load(Declare.ServerletUrl + dataBean.getGoodsimage())
                .into(holder.goodsImg);
        holder.layoutImg.setAllDiagonal(10);
        //跳转详情
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentGoodsDetail = new Intent(context, GoodsDetailActivity.class);
                // The bean's getId() value is passed as "id", where MyCollectionListAdapter passes
                // getGoodsid().
                intentGoodsDetail.putExtra("id", dataBean.getId());
                intentGoodsDetail.putExtra("type", "newperson");
                context.startActivity(intentGoodsDetail);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    /**
     * Caches the row's views when the holder is created; in this layout the goods image comes from
     * R.id.good_img.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView goodsName;
        TextView orgPrice;
        TextView SalePrice;
        TextView BuyNow;
        TextView textView;
        ImageView goodsImg;
        AutoLinearLayout llItem;
        MyRoundLayout layoutImg;
        public MyViewHolder(View itemView) {
            super(itemView);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            orgPrice = (TextView)itemView.findViewById(R.id.tv_org_price);
            SalePrice = (TextView)itemView.findViewById(R.id.tv_sale_price);
            BuyNow = (TextView)itemView.findViewById(R.id.tv_buy_now);
            textView = (TextView)itemView.findViewById(R.id.tv);
            goodsImg = (ImageView) itemView.findViewById(R.id.good_img);
            llItem = (AutoLinearLayout)itemView.findViewById(R.id.ll_item);
            layoutImg = (MyRoundLayout)itemView.findViewById(R.id.layout_img);
        }
    }
}
