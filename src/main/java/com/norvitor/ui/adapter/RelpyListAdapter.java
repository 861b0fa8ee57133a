/*
 * Shows a flat list of replies, with each row setting a replier's nickname and the reply text from
 * getCenter. It only displays data. There are no click handlers, and the list given to the
 * constructor is read directly on every bind.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.ui.inf.model.AllCommentBean;

import java.util.List;

public class RelpyListAdapter extends RecyclerView.Adapter<RelpyListAdapter.MyViewHolder> {

    private List<AllCommentBean.DataBean.ListBean.ZpllistBean> list;
    private Context context;
    private LayoutInflater inflater;

    public RelpyListAdapter(Context context, List<AllCommentBean.DataBean.ListBean.ZpllistBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.reply_list_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Both text views are set on every bind, so a recycled holder never shows its earlier
        // reply.
        AllCommentBean.DataBean.ListBean.ZpllistBean dataBean = list.get(position);
        holder.tvReplyName.setText(dataBean.getNickname());
        holder.tvReplyContent.setText(dataBean.getCenter());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind runs for it.
        return list == null ? 0 : list.size();
    }


    /**
     * Holds the two text views, looked up once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvReplyName, tvReplyContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvReplyName = (TextView)itemView.findViewById(R.id.tv_reply_name);
            tvReplyContent = (TextView)itemView.findViewById(R.id.tv_reply_content);
        }
    }
}
