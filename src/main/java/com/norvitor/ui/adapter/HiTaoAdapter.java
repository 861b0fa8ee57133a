/*
 * Binds HaiTaoBean list entries into RecyclerView rows. onCreateViewHolder inflates
 * hi_tao_list_item, and the holder looks up its views once. onBindViewHolder then fills those
 * views for a position and wires a row tap that opens GoodsDetailActivity for that item. The list
 * is kept by reference, not copied, so changes the caller makes to it show up after a notify call.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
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
import com.norvitor.ui.inf.model.HaiTaoBean;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.List;

public class HiTaoAdapter extends RecyclerView.Adapter<HiTaoAdapter.MyViewHolder> {

    private List<HaiTaoBean.DataBean.ListBean> list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Shared two-decimal price format used by every bind; 12.5 becomes 12.50 and 3.456 rounds to
     * 3.46.
     */
    private DecimalFormat df;

    public HiTaoAdapter(Context context, List<HaiTaoBean.DataBean.ListBean> list){
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.df = new DecimalFormat("0.00");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params resolve against it.
        View view = inflater.inflate(R.layout.hi_tao_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        final HaiTaoBean.DataBean.ListBean dataBean = list.get(i);
        myViewHolder.goodsName.setText(dataBean.getGoodsname());
        myViewHolder.orgPrice.setText("￥"+df.format(dataBean.getGoodsprice()));
        // Crosses out the original price; this is done on every bind, so a recycled holder always
        // has it too.
        myViewHolder.orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        myViewHolder.SalePrice.setText("￥"+df.format(dataBean.getHtprice()));
        // Glide loads the image asynchronously from the Declare.ServerletUrl prefix plus the image
        // path, and into() replaces any earlier request on this recycled view.
        Glide.with(context).load(Declare.ServerletUrl+dataBean.getGoodsimage()).into(myViewHolder.goodsImg);
        myViewHolder.layoutImg.setAllDiagonal(10);
        // A new listener is set on each bind so the row opens the item it shows now, not the one
        // the holder was first bound to. No new-task flag is added, so context must be an Activity
        // for startActivity to succeed.
        myViewHolder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("id",dataBean.getId());
                intent.putExtra("type","haitao");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a crash.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView goodsName;
        TextView orgPrice;
        TextView SalePrice;
        ImageView goodsImg;
        AutoLinearLayout llItem;
        MyRoundLayout layoutImg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsName = itemView.findViewById(R.id.goods_name);
            orgPrice = itemView.findViewById(R.id.tv_org_price);
            SalePrice = itemView.findViewById(R.id.tv_sale_price);
            goodsImg = itemView.findViewById(R.id.good_img);
            llItem = itemView.findViewById(R.id.ll_item);
            layoutImg = itemView.findViewById(R.id.layout_img);
        }
    }
}
