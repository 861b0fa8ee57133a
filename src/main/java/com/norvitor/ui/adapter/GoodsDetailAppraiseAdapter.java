/*
 * Binds product review entries to rows of a RecyclerView. Each row shows the reviewer's nickname
 * and the review text, plus an avatar that Glide loads from Declare.ServerletUrl joined with the
 * entry's head path and then crops to a circle.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.GoodsDetailBean;
import com.norvitor.ui.widget.RatingBar;

import java.util.List;

/**
 * 商品详情评价列表适配器
 */

public class GoodsDetailAppraiseAdapter extends RecyclerView.Adapter<GoodsDetailAppraiseAdapter.MyViewHolder> {
    /**
     * May be null, in which case getItemCount reports 0 and no row is bound.
     */
    private List<GoodsDetailBean.DataBean.EvaluateBean> list;
    private Context context;
    private LayoutInflater inflater;

    public GoodsDetailAppraiseAdapter(Context context, List<GoodsDetailBean.DataBean.EvaluateBean> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //绑定View 生成返回 ViewHolder
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.layout_goods_detail_appraise_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //将参数传递
        GoodsDetailBean.DataBean.EvaluateBean evaluateBean=list.get(position);
        holder.usernameTv.setText(evaluateBean.getNickname());//名称
        holder.contentTv.setText(evaluateBean.getCenter());//内容text
          // RequestOptions.bitmapTransform(new CircleCrop()) crops the loaded bitmap into a circle
          // before it is shown. Calling into() again on a recycled holder's ImageView replaces the
          // earlier request for that view, so an old avatar does not land in a reused row.
          Glide.with(context).load(Declare.ServerletUrl +evaluateBean.getHead()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.imgheader);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView usernameTv,timeTv,contentTv;
        RatingBar ratingBar;
        ImageView imgheader;

        /**
         * Looks up each view once per inflated row, so onBindViewHolder only assigns values to the
         * cached fields.
         */
        public MyViewHolder(View view) {
            super(view);
            usernameTv = view.findViewById(R.id.user_name);
            timeTv = view.findViewById(R.id.tv_time);
            contentTv = view.findViewById(R.id.comment_content);
            ratingBar=view.findViewById(R.id.starbar_goods);
            imgheader=view.findViewById(R.id.user_header);
        }
    }

}
