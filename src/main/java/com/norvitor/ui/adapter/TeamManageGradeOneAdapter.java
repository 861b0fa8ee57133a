/*
 * Displays a two-level team list in which each top-level member row shows nickname, phone, order
 * count and a two-decimal commission, with a round avatar loaded by Glide. Each row holds a nested
 * RecyclerView filled by a TeamManageGradeTwoAdapter. That adapter is built from the member's
 * chlist, which passes through the shared chlistBeanList field into setTwoGradeAdapter. Expand
 * state lives in each ListBean's select flag: the operate area toggles it and every bind applies
 * it again, so the state survives view recycling. Tapping the row body opens
 * TeamManageDetailActivity with the member id as the "id" extra.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TeamManageGradeOneAdapter extends RecyclerView.Adapter<TeamManageGradeOneAdapter.MyViewHolder> {

    /**
     * Kept by reference, not copied; it must not be null, because getItemCount calls size() on it
     * directly.
     */
    private List<TeamManageBean.DataBean.ListBean> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * One field shared by all rows. Each bind and each expand click overwrites it, and
     * setTwoGradeAdapter reads it, so it must be assigned before that call.
     */
    private List<TeamManageBean.DataBean.ListBean.ChlistBean> chlistBeanList = new ArrayList<>();

    public TeamManageGradeOneAdapter(Context context, List<TeamManageBean.DataBean.ListBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.team_manage_grade_one_item, parent,
                false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TeamManageBean.DataBean.ListBean dataBean = list.get(position);
        //设置内容
        holder.nameTv.setText(dataBean.getNickname());
        holder.phoneTv.setText(dataBean.getPhone());
        holder.totalOrderTv.setText("下单次数:" + dataBean.getOrdercount());
        // Pattern "0.00" always prints two decimals, e.g. a royalty of 12.5 shows as 提成金额:12.50
        // and 3 shows as 提成金额:3.00.
        DecimalFormat df = new DecimalFormat("0.00");
        holder.totalMoneyTv.setText("提成金额:" + df.format(dataBean.getRoyaltyamount()));
        // The avatar URL is the server prefix joined directly to the member's head path, and
        // CircleCrop crops the image into a circle.
        Glide.with(context).load(Declare.ServerletUrl + dataBean.getHead())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.headerImg);
        // A recycled holder may still show another member's expand state and child list, so both
        // are restored from this member (a null chlist lists no one).
        chlistBeanList = dataBean.getChlist();
        setTwoGradeAdapter(holder.recyclerView);
        // The panel visibility and the arrow icon both follow isSelect: expanded shows ic_up,
        // collapsed shows ic_down.
        holder.recyclerView.setVisibility(dataBean.isSelect() ? View.VISIBLE : View.GONE);
        holder.statusImg.setBackgroundResource(dataBean.isSelect() ? R.mipmap.ic_up : R.mipmap.ic_down);
        // The listener captures this bind's dataBean, so a tap opens the details of the member the
        // row currently shows.
        holder.RLItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TeamManageDetailActivity.class);
                intent.putExtra("id", dataBean.getId());
                context.startActivity(intent);
            }
        });
        // Flips the member's select flag and updates only this holder's views, without notifying
        // the adapter, so the flag is what the next bind of this position reads. Collapsing keeps
        // the nested adapter in place, and only expanding attaches a fresh one.
        holder.LLOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other rows may have been bound since this one, and each bind overwrites the
                // shared field, so it is reloaded from this position first.
                chlistBeanList = list.get(position).getChlist();
                //获取当前所处的组
                if (list.get(position).isSelect()) {
                    list.get(position).setSelect(false);
                    holder.recyclerView.setVisibility(View.GONE);
                    holder.statusImg.setBackgroundResource(R.mipmap.ic_down);
                } else {
                    list.get(position).setSelect(true);
                    holder.recyclerView.setVisibility(View.VISIBLE);
                    holder.statusImg.setBackgroundResource(R.mipmap.ic_up);
                    // If chlist is null, no new adapter is attached and the panel shows the empty
                    // list that the bind set.
                    if (chlistBeanList != null) {
                        setTwoGradeAdapter(holder.recyclerView);
                    }
                }
            }
        });
    }

    /**
     * Each call builds a new TeamManageGradeTwoAdapter over the current chlistBeanList and a new
     * vertical LinearLayoutManager. Both replace whatever the nested list held before, and this
     * happens on every bind and on each expand.
     */
    public void setTwoGradeAdapter(RecyclerView recyclerView) {
        TeamManageGradeTwoAdapter adapter = new TeamManageGradeTwoAdapter(context, chlistBeanList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up each child view once per inflated row, so binds reuse the references instead of
     * searching the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv, phoneTv, totalOrderTv, totalMoneyTv;
        ImageView headerImg, statusImg;
        AutoRelativeLayout RLItem;
        AutoLinearLayout LLOperate;
        RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            RLItem = itemView.findViewById(R.id.rl_item);
            nameTv = itemView.findViewById(R.id.tv_name);
            phoneTv = itemView.findViewById(R.id.tv_phone);
            totalOrderTv = itemView.findViewById(R.id.tv_total_order);
            totalMoneyTv = itemView.findViewById(R.id.tv_total_money);
            LLOperate = itemView.findViewById(R.id.ll_operate);
            headerImg = itemView.findViewById(R.id.img_header);
            statusImg = itemView.findViewById(R.id.img_status);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }

    }


    protected OnItemClickListener mItemClickListener;

    /**
     * Callback contract that receives the row position and the clicked view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

}
