/*
 * Shows a user's posts as rows, each with a title, author nickname, like count, round avatar and
 * post image, and opens RecommandDetailActivity with the post id when a row is tapped. The path
 * string picks the mode. For "myself", getItemCount adds one leading entry row that opens
 * SendNewsActivity, and onBindViewHolder shifts every post down by one. For any other path, rows
 * map straight to list items. Both methods call methods on path and on the list, so neither may be
 * null.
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
import com.norvitor.ui.activity.SendNewsActivity;
import com.norvitor.ui.inf.model.PersonalInfoBean;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class PersonalInfoListAdapter extends RecyclerView.Adapter<PersonalInfoListAdapter.MyViewHolder> {

    private List<PersonalInfoBean.DataBean.ListBean> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the mode key; only the exact value "myself" turns on the leading entry row.
     */
    private String path;

    public PersonalInfoListAdapter(Context context, List<PersonalInfoBean.DataBean.ListBean> list, String path) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.path = path;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recommand_list_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        //自己进入发帖
        if(path.equals("myself")){
            // In "myself" mode getItemCount is at least 1, so this check holds on every bind.
            if(getItemCount()>=1){
                // Position 0 is the entry row: the post content is hidden and the entry layout is
                // shown. This row appears even when the list is empty.
                if (position==0){
                    holder.llContent.setVisibility(View.GONE);
                    holder.llEmpty.setVisibility(View.VISIBLE);
                    // Plain params, as a recycled holder may still carry a post row's margins.
                    holder.LLItem.setLayoutParams(new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT));
                    holder.llEmpty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This is a plain startActivity with no FLAG_ACTIVITY_NEW_TASK, so the
                            // context passed in must be an Activity.
                            Intent intent = new Intent(context, SendNewsActivity.class);
                            context.startActivity(intent);
                        }
                    });

                } else {
                    // Both visibilities are set again because a holder last used for the entry row
                    // may be reused here.
                    holder.llContent.setVisibility(View.VISIBLE);
                    holder.llEmpty.setVisibility(View.GONE);

                    // Posts are offset by the entry row. With three posts the count is 4, and
                    // position 2 shows list.get(1).
                    final PersonalInfoBean.DataBean.ListBean dataBean = list.get(position - 1);
                    holder.goodsName.setText(dataBean.getName());
                    holder.tvName.setText(dataBean.getNickname());
                    // Concatenating an empty string gives setText a String, whatever type
                    // getFabulous returns.
                    holder.tvStarNum.setText(dataBean.getFabulous() + "");

                    holder.layoutImg.setAllDiagonal(10);

                    Glide.with(context)
                            .load(Declare.ServerletUrl + dataBean.getHead())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(holder.headerImg);

                    // An image value that already contains the Declare.ServerletUrl prefix is
                    // loaded as it is. Otherwise the prefix is prepended, so both full and
                    // relative values load.
                    if(dataBean.getImage().contains(Declare.ServerletUrl)){
                        Glide.with(context).load(dataBean.getImage()).into(holder.goodsImg);
                    }else{
                        Glide.with(context)
                                .load(Declare.ServerletUrl + dataBean.getImage())
                                .into(holder.goodsImg);
                    }
                    // Left and bottom margins of 20 go only on rows where position + 1 is even.
                    // That is positions 1, 3, 5, and here the count includes the entry row. The
                    // other rows get plain params, as a recycled holder may still carry margins.
                    AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = 20;
                    params.bottomMargin = 20;
                    if ((position + 1) % 2 == 0) {
                        holder.LLItem.setLayoutParams(params);
                    } else {
                        holder.LLItem.setLayoutParams(new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT));
                    }

                    // dataBean is final, so the click handler keeps the post this row was bound
                    // to, and the id extra carries its getId value.
                    holder.LLItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, RecommandDetailActivity.class);
                            intent.putExtra("id", dataBean.getId());
                            context.startActivity(intent);
                        }
                    });
                }
            }
        }else{
            // Outside "myself" mode there is no entry row, so position indexes the list directly
            // and the entry layout stays hidden.
            holder.llContent.setVisibility(View.VISIBLE);
            holder.llEmpty.setVisibility(View.GONE);

            final PersonalInfoBean.DataBean.ListBean dataBean = list.get(position);
            holder.goodsName.setText(dataBean.getName());
            holder.tvName.setText(dataBean.getNickname());
            holder.tvStarNum.setText(dataBean.getFabulous() + "");

            holder.layoutImg.setAllDiagonal(10);

            Glide.with(context)
                    .load(Declare.ServerletUrl + dataBean.getHead())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(holder.headerImg);

            // This uses the same prefix check as the "myself" branch: full values load as they
            // are, and relative ones get Declare.ServerletUrl in front.
            if(dataBean.getImage().contains(Declare.ServerletUrl)){
                Glide.with(context).load(dataBean.getImage()).into(holder.goodsImg);
            }else{
                Glide.with(context)
                        .load(Declare.ServerletUrl + dataBean.getImage())
                        .into(holder.goodsImg);
            }
            AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 20;
            params.bottomMargin = 20;
            // Margins apply to positions 1, 3, 5 and so on. Here there is no entry row shifting
            // the count. The other rows get plain params, as a recycled holder may still carry
            // margins.
            if ((position + 1) % 2 == 0) {
                holder.LLItem.setLayoutParams(params);
            } else {
                holder.LLItem.setLayoutParams(new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT));
            }

            holder.LLItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RecommandDetailActivity.class);
                    intent.putExtra("id", dataBean.getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For "myself", an empty list still yields 1 row, the entry row, and n posts yield n + 1.
        // Otherwise the count is the list size, so an empty list shows nothing.
        if(path.equals("myself")){
            return !list.isEmpty()?list.size() + 1 :1;
        }else{
            return list.isEmpty()?0:list.size();
        }
    }

    /**
     * One holder type serves both the entry row and post rows; binding toggles llContent and
     * llEmpty to choose which one is shown.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView goodsName;
        ImageView goodsImg;
        ImageView headerImg;
        TextView tvName, tvStarNum;
        AutoLinearLayout LLItem,llContent,llEmpty;
        MyRoundLayout layoutImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            headerImg = (ImageView) itemView.findViewById(R.id.img_header);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvStarNum = (TextView) itemView.findViewById(R.id.tv_stars_num);
            LLItem = (AutoLinearLayout) itemView.findViewById(R.id.ll_item);
            llContent=(AutoLinearLayout)itemView.findViewById(R.id.ll_content);
            llEmpty=(AutoLinearLayout)itemView.findViewById(R.id.ll_empty);
            layoutImg = (MyRoundLayout) itemView.findViewById(R.id.layout_img);
        }
    }
}
