/*
 * Shows top-level comments with the author's avatar, name, text, post time, like count and a
 * nested list of replies. Each bind gives the row's inner RecyclerView a new RelpyListAdapter and
 * a vertical LinearLayoutManager for that comment's replies, or clears the inner adapter when
 * there are none. Taps on the like area go to the listener set through setOnItemClickListener.
 * Taps on the comment area post a GetCommentPid event on the default EventBus, so a subscriber
 * registered there, not this adapter, reacts to the request.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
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
import com.norvitor.ui.eventbus.GetCommentPid;
import com.norvitor.ui.inf.model.AllCommentBean;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AllCommentListAdapter extends RecyclerView.Adapter<AllCommentListAdapter.MyViewHolder>{
    private LayoutInflater inflater;
    private List<AllCommentBean.DataBean.ListBean> list;
    private Context context;
    /**
     * Listener for taps on the like area; while it is null, rows are bound without that handler.
     */
    protected AllCommentListAdapter.OnItemClickListener mItemClickListener;

    public AllCommentListAdapter(Context context,List<AllCommentBean.DataBean.ListBean> list){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public AllCommentListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.all_comment_list_item, parent, false);
        AllCommentListAdapter.MyViewHolder viewHolder = new AllCommentListAdapter.MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AllCommentListAdapter.MyViewHolder holder, int position) {
        // Captured as final so the comment handler posts this row's id, even after the holder is
        // reused.
        final AllCommentBean.DataBean.ListBean dataBean = list.get(position);
        holder.tvName.setText(dataBean.getNickname());
        holder.tvContent.setText(dataBean.getCenter());
        // The day value is shown after a fixed label.
        holder.tvTime.setText("发布时间:" + dataBean.getDay());
        // The like count is joined to an empty string so setText shows the value as text: a count
        // of 7 shows "7".
        holder.tvStarNum.setText(""+dataBean.getFabulous());

        //加载头像
        Glide.with(context)
                .load(Declare.ServerletUrl+dataBean.getHead())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.headImg);

        //设置recyclerview的数据
        if (!dataBean.getZpllist().isEmpty()){
            // A new adapter and a new layout manager are built on every bind. They replace
            // whatever the holder's inner list showed, and the row's reply list is handed over as
            // is.
            RelpyListAdapter adapter = new RelpyListAdapter(context, dataBean.getZpllist());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.recyclerView.setLayoutManager(mLayoutManager);
            holder.recyclerView.setAdapter(adapter);
        } else {
            // A recycled row may still hold another comment's replies.
            holder.recyclerView.setAdapter(null);
        }

        //设置点击事件
        if (mItemClickListener!= null){
            // The handler is attached only if a listener was already set when this row was bound.
            holder.llStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time so it follows later moves; it is
                    // RecyclerView.NO_POSITION while the row is being removed.
                    int pos = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(pos, v);
                }
            });
        }

        //评论事件
        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries this comment's id and the fixed tag "comment". Posting returns
                // nothing to the adapter.
                String id = dataBean.getId();
                //发信息
               EventBus.getDefault().post(new GetCommentPid(id, "comment"));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(AllCommentListAdapter.OnItemClickListener listener){
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, View view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView headImg;
        TextView tvName;
        TextView tvStarNum;
        TextView tvContent;
        RecyclerView recyclerView;
        TextView tvTime;
        AutoLinearLayout llStar;
        AutoLinearLayout llComment;

        public MyViewHolder(View itemView) {
            super(itemView);
            headImg = (ImageView) itemView.findViewById(R.id.img_header);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvStarNum = (TextView) itemView.findViewById(R.id.tv_star_num);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            llStar = (AutoLinearLayout) itemView.findViewById(R.id.ll_star);
            llComment = (AutoLinearLayout) itemView.findViewById(R.id.ll_comment);

        }
    }
}
