/*
 * Renders second-kill goods as hi_tao_list_item rows. Each row shows the name, the original price
 * struck through, a fixed label, the second-kill price and an image that Glide loads from a
 * server-prefixed path. Both prices carry a currency sign and two decimals. Tapping a row opens
 * GoodsDetailActivity with the entry's id and the type "secondkill".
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
import com.norvitor.ui.inf.model.SecondKillBean;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.List;

public class SecondKillAdapter extends RecyclerView.Adapter<SecondKillAdapter.MyViewHolder>{


    private Context context;
    private LayoutInflater inflater;
    private List<SecondKillBean.DataBean.ListBean.SplistBean> list;
    private DecimalFormat df;



    public SecondKillAdapter(Context context,List<SecondKillBean.DataBean.ListBean.SplistBean> list){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        df = new DecimalFormat("0.00");
    }



    @Override
    public MyViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the inflater built from the constructor's context; the parent is still passed with
        // attachToRoot false so layout params resolve.
        View view = inflater.inflate(R.layout.hi_tao_list_item,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final SecondKillBean.DataBean.ListBean.SplistBean dataBean = list.get(position);
        holder.goodsName.setText(dataBean.getGoodsname());
        // For example, a goods price of 99.9 is shown as "￥99.90".
        holder.orgPrice.setText("￥"+df.format(dataBean.getGoodsprice()));
        // Applied on every bind, so any recycled holder ends up with the strike-through, which
        // every row here uses.
        holder.orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.textView.setText("秒杀价");
        // This is the discounted second-kill price, formatted like the original price, for example
        // 49 becomes "￥49.00".
        holder.SalePrice.setText("￥"+df.format(dataBean.getSpprice()));
        Glide.with(context).load(Declare.ServerletUrl+dataBean.getGoodsimage()).into(holder.goodsImg);
        holder.layoutImg.setAllDiagonal(10.0f);

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,GoodsDetailActivity.class);
                // Final dataBean makes the listener open the entry bound in this pass, not one
                // from an earlier use of the holder.
                intent.putExtra("id",dataBean.getId());
                intent.putExtra("type","secondkill");
                context.startActivity(intent);
            }
        });




    }
    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null?0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView goodsName,orgPrice,SalePrice,BuyNow,textView;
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
            layoutImg = (MyRoundLayout) itemView.findViewById(R.id.layout_img);
        }


    }


}
