/*
 * Shows brand sections, each a banner image above a three-column grid of that brand's goods. Every
 * bind builds a new BrandBuyGoodsAdapter and GridLayoutManager for the row's goods list and sets
 * them on the inner RecyclerView, replacing what the recycled row held. The goods adapter reports
 * at most three items, so each grid holds a single row.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.BrandBuyBean;

import java.util.List;

public class BrandBuyAdapter extends RecyclerView.Adapter<BrandBuyAdapter.MyViewHolder>{
    private LayoutInflater inflater;
    private List<BrandBuyBean.DataBean.ListBean> list;
    private Context context;

    public BrandBuyAdapter(Context context,List<BrandBuyBean.DataBean.ListBean> list){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public BrandBuyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.brand_buy_list_item, parent, false);
        BrandBuyAdapter.MyViewHolder viewHolder = new BrandBuyAdapter.MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BrandBuyAdapter.MyViewHolder holder, int position) {
        BrandBuyBean.DataBean.ListBean bean = list.get(position);
        Glide.with(context).load(Declare.ServerletUrl+bean.getImage()).into(holder.bannerImg);
        // The goods list comes from the same bean read above and is handed over as is.
        BrandBuyGoodsAdapter adapter = new BrandBuyGoodsAdapter(context,list.get(position).getGoodslist());
        // Three columns match the three-item cap in BrandBuyGoodsAdapter, so a section never needs
        // a second grid row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(context,3);
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView bannerImg;
        RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            bannerImg = (ImageView) itemView.findViewById(R.id.img_banner);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }
}
