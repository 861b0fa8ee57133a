/*
 * Binds one member's second-level team entries (ChlistBean) into rows inside a grade-one row's
 * nested list. Each row shows nickname, phone, order count, a two-decimal commission and a round
 * Glide avatar. Tapping a row opens TeamManageDetailActivity with that entry's id. getItemCount
 * treats a null list as empty, so a member without chlist yields an empty panel rather than a
 * crash.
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
import com.norvitor.ui.activity.TeamManageDetailActivity;
import com.norvitor.ui.inf.model.TeamManageBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.List;

public class TeamManageGradeTwoAdapter extends RecyclerView.Adapter<TeamManageGradeTwoAdapter.MyViewHolder> {

    /**
     * May be null. Only getItemCount guards against this, and it then reports 0 rows, so
     * onBindViewHolder is never reached with a null list.
     */
    private List<TeamManageBean.DataBean.ListBean.ChlistBean> list;
    private Context context;
    private LayoutInflater inflater;

    public TeamManageGradeTwoAdapter(Context context, List<TeamManageBean.DataBean.ListBean.ChlistBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the grade-two row layout; attachToRoot is false because RecyclerView attaches the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_manage_grade_two_item, parent,
                false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final TeamManageBean.DataBean.ListBean.ChlistBean dataBean = list.get(position);
        //设置内容
        holder.nameTv.setText(dataBean.getNickname());
        holder.phoneTv.setText(dataBean.getPhone());
        holder.totalOrderTv.setText("下单次数:" + dataBean.getOrdercount());
        // Same two-decimal format as the grade-one rows, e.g. a royalty of 3 shows as 提成金额:3.00.
        DecimalFormat df = new DecimalFormat("0.00");
        holder.totalMoneyTv.setText("提成金额:" + df.format(dataBean.getRoyaltyamount()));
        // The avatar URL is the server prefix plus the entry's head path, cropped to a circle.
        Glide.with(context).load(Declare.ServerletUrl + dataBean.getHead())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.headerImg);
        // The click listener captures this bind's dataBean, and each rebind replaces it, so a
        // recycled row always opens its current entry.
        holder.LLItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TeamManageDetailActivity.class);
                intent.putExtra("id", dataBean.getId());
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, e.g. when the grade-one adapter passes a member whose
        // chlist is null.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }


    /**
     * Caches the child views of one inflated row so binds skip repeated lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv, phoneTv, totalOrderTv, totalMoneyTv;
        ImageView headerImg;
        AutoLinearLayout LLItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            LLItem = itemView.findViewById(R.id.ll_item);
            nameTv = itemView.findViewById(R.id.tv_name);
            phoneTv = itemView.findViewById(R.id.tv_phone);
            totalOrderTv = itemView.findViewById(R.id.tv_total_order);
            totalMoneyTv = itemView.findViewById(R.id.tv_total_money);
            headerImg = itemView.findViewById(R.id.img_header);
        }

    }


    protected OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
