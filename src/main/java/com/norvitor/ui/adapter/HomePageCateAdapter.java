/*
 * Shows goods categories as RecyclerView cells. Each cell gets the category name and a Glide image
 * loaded from the Declare.ServerletUrl prefix plus the image path, and a tap opens
 * GoodsListActivity. The holder finds its three views once at creation, and onBindViewHolder
 * refills them for each position.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.norvitor.ui.activity.GoodsListActivity;
import com.norvitor.ui.inf.model.HomePageData;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.List;

public class HomePageCateAdapter extends RecyclerView.Adapter<HomePageCateAdapter.MyViewHolder> {

    /**
     * Held by reference as passed in; edits to it appear once the adapter is notified.
     */
    private List<HomePageData.DataBean.GoodcateBean> list;
    private LayoutInflater inflater;
    private Context context;
    private DecimalFormat df;

    public HomePageCateAdapter(Context context, List<HomePageData.DataBean.GoodcateBean> list){
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.df = new DecimalFormat("0.00");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates from the parent's context rather than the stored inflater; attachToRoot stays
        // false since RecyclerView adds the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_cate_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final HomePageData.DataBean.GoodcateBean dataBean = list.get(position);
        holder.cateName.setText(dataBean.getName());
        Glide.with(context).load(Declare.ServerletUrl+dataBean.getImage()).into(holder.cateImg);
        // The listener is rebound per position so a recycled cell opens its current category. The
        // extras carry the id, the name and the path tag index. No new-task flag is set, so
        // context must be an Activity.
        holder.LLItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsListActivity.class);
                intent.putExtra("id",dataBean.getId());
                intent.putExtra("name",dataBean.getName());
                intent.putExtra("path","index");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means no cells.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView cateName;
        ImageView cateImg;
        AutoLinearLayout LLItem;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cateName = itemView.findViewById(R.id.cate_name);
            cateImg = itemView.findViewById(R.id.cate_img);
            LLItem = itemView.findViewById(R.id.ll_item);
        }
    }
}
