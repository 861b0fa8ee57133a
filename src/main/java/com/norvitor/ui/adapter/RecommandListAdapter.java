/*
 * Shows social posts from a list, each with a title, author nickname, like count, circular avatar
 * and post image, and opens RecommandDetailActivity with the post id when a row is tapped. Each
 * position maps straight to the list item at that index, with no extra rows, the same way as the
 * non-"myself" path of PersonalInfoListAdapter.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.activity.RecommandDetailActivity;
import com.norvitor.ui.inf.model.SocialInfoBean;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class RecommandListAdapter extends RecyclerView.Adapter<RecommandListAdapter.MyViewHolder> {

    private List<SocialInfoBean.DataBean.ListBean> list;
    private Context context;
    private LayoutInflater inflater;

    public RecommandListAdapter( Context context, List<SocialInfoBean.DataBean.ListBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommand_list_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final SocialInfoBean.DataBean.ListBean dataBean = list.get(position);
        holder.goodsName.setText(dataBean.getName());
        holder.tvName.setText(dataBean.getNickname());
        // Appending an empty string hands setText a String, whatever type getFabulous returns.
        holder.tvStarNum.setText(dataBean.getFabulous() + "");

        // The avatar URL is Declare.ServerletUrl followed by the head value, cropped to a circle
        // by CircleCrop.
        Glide.with(context)
                .load(Declare.ServerletUrl + dataBean.getHead())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.headerImg);

        // If the image value already holds the Declare.ServerletUrl prefix, it loads as it is; a
        // value without it gets the prefix prepended. contains is called on the value directly, so
        // a post must carry a non-null image.
        if(dataBean.getImage().contains(Declare.ServerletUrl)){
            Glide.with(context).load(dataBean.getImage()).into(holder.goodsImg);
        }else{
            Glide.with(context)
                    .load(Declare.ServerletUrl + dataBean.getImage())
                    .into(holder.goodsImg);
        }
        holder.layoutImg.setAllDiagonal(10);

        // Margins of 20 on the left and bottom are applied only when position + 1 is even. That is
        // positions 1, 3, 5, every second item counting from one. The other rows get plain params,
        // as a recycled holder may still carry margins.
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 20;
        params.bottomMargin = 20;
        if ((position + 1) % 2 == 0) {
            holder.LLItem.setLayoutParams(params);
        } else {
            holder.LLItem.setLayoutParams(new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // A new listener is set on every bind, replacing the one from the holder's earlier row.
        // dataBean is final, so the tap opens the post this row shows and passes its getId value
        // as the id extra. startActivity is called without FLAG_ACTIVITY_NEW_TASK, so the context
        // must be an Activity.
        holder.LLItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RecommandDetailActivity.class);
                intent.putExtra("id", dataBean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no bind runs for it.
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the row's views once per inflation, so each bind skips findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView goodsName;
        ImageView goodsImg;
        ImageView headerImg;
        TextView tvName, tvStarNum;
        AutoLinearLayout LLItem;
        MyRoundLayout layoutImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            headerImg = (ImageView) itemView.findViewById(R.id.img_header);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvStarNum = (TextView) itemView.findViewById(R.id.tv_stars_num);
            LLItem = (AutoLinearLayout) itemView.findViewById(R.id.ll_item);
            layoutImg = (MyRoundLayout) itemView.findViewById(R.id.layout_img);
        }
    }
}
