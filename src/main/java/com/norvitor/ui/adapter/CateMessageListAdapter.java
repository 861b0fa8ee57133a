/*
 * Shows message rows whose text comes from different bean fields depending on the type string
 * given to the constructor: "logistic", "normal" or "notice". The type is fixed for the adapter's
 * lifetime and is checked on every bind. Each of the three types fills the first message layout
 * and hides the second. Row taps go to the OnItemClickListener registered through
 * setOnItemClickListener, which must be set before rows bind.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.MessageListBean;

import java.util.List;

public class CateMessageListAdapter extends RecyclerView.Adapter<CateMessageListAdapter.MyViewHolder> {

    private Context context;
    private List<MessageListBean.DataBean.ListBean> list;
    protected OnItemClickListener mItemClickListener;
    /**
     * Expected to be "logistic", "normal" or "notice", and compared with equals on every bind.
     */
    private String type;
    private LayoutInflater inflater;

    public CateMessageListAdapter(Context context, List<MessageListBean.DataBean.ListBean> list, String type) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.type = type;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cate_message_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        MessageListBean.DataBean.ListBean bean = list.get(position);
        // Logistic rows show the creation time, the nickname as body text and the experience id in
        // the price view.
        if (type.equals("logistic")) {
            // Each branch sets the visibility of both layouts, so a recycled holder always ends
            // with llMessage1 shown and llMessage2 hidden.
            holder.llMessage2.setVisibility(View.GONE);
            holder.llMessage1.setVisibility(View.VISIBLE);
            holder.tvTitle1.setText(bean.getName());
            holder.tvTime1.setText(bean.getCreate_time());
            holder.messageContent.setText(bean.getNickname());
            holder.messagePrice.setText(bean.getExperienceid());
            Glide.with(context).load(Declare.ServerletUrl + bean.getImage()).into(holder.picImg1);
        } else if (type.equals("normal")) {
            holder.llMessage1.setVisibility(View.VISIBLE);
            holder.llMessage2.setVisibility(View.GONE);
            holder.tvTitle1.setText(bean.getName());
            holder.tvTime1.setText(bean.getWeek());
            holder.messageContent.setText(bean.getCenter());
            holder.messagePrice.setText(bean.getOrdernumber());
            Glide.with(context).load(Declare.ServerletUrl + bean.getImage()).into(holder.picImg1);
        } else if (type.equals("notice")) {
            holder.llMessage2.setVisibility(View.GONE);
            holder.llMessage1.setVisibility(View.VISIBLE);
            holder.tvTitle1.setText(bean.getName());
            holder.tvTime1.setText(bean.getCreate_time());
            holder.messageContent.setText(bean.getCenter());
            holder.messagePrice.setText(bean.getExperienceid());
            Glide.with(context).load(Declare.ServerletUrl + bean.getImage()).into(holder.picImg1);
        }

        // The listener is attached only when one exists at bind time, and the position is read
        // when the row is tapped so it matches the row's current place.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(pos, view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle1, tvTime1, messageContent, messagePrice;
        ImageView picImg1;
        /**
         * Field initializers run after super(view) has set itemView, so these lookups can use
         * itemView before the constructor body runs.
         */
        LinearLayout llMessage1 = (LinearLayout) itemView.findViewById(R.id.ll_message1);
        LinearLayout llMessage2 = (LinearLayout) itemView.findViewById(R.id.ll_message2);
        TextView tvTitle2, tvTime2, tvDetal;
        ImageView picImg2;

        public MyViewHolder(View view) {
            super(view);
            tvTitle1 = (TextView) view.findViewById(R.id.tv_title1);
            tvTime1 = (TextView) view.findViewById(R.id.tv_time1);
            picImg1 = (ImageView) view.findViewById(R.id.img_pic1);
            messageContent = (TextView) view.findViewById(R.id.message_content);
            messagePrice = (TextView) view.findViewById(R.id.message_price);
            tvTitle2 = (TextView) view.findViewById(R.id.tv_title2);
            tvTime2 = (TextView) view.findViewById(R.id.tv_time2);
            tvDetal = (TextView) view.findViewById(R.id.tv_detal);
            picImg2 = (ImageView) view.findViewById(R.id.img_pic2);
        }
    }

    /**
     * viewholder点击事件的回调接口定义
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Register the listener before the list is shown. Rows already bound get no listener until
     * they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
