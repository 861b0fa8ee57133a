/*
 * Previews at most the first two comments of a note, each with an avatar, nickname, text, publish
 * day and like count. Tapping a comment's body opens the full comment list for the note. Tapping
 * its like area reports the row to the OnItemClickListener registered through
 * setOnItemClickListener. The context must be an Activity whose starting intent carries the note
 * id as the "id" extra, because the comment click reads the id from there.
 */
package com.norvitor.ui.adapter;

import android.app.Activity;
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
import com.norvitor.ui.activity.AllCommentListActivity;
import com.norvitor.ui.inf.model.NotesDetailBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.MyViewHolder> {

    private Context context;
    private List<NotesDetailBean.DataBean.CommentBean> list;
    private LayoutInflater inflater;

    protected OnItemClickListener mItemClickListener;

    public CommentListAdapter(Context context, List<NotesDetailBean.DataBean.CommentBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        NotesDetailBean.DataBean.CommentBean bean = list.get(position);
        holder.tvName.setText(bean.getNickname());
        holder.tvContent.setText(bean.getCenter());
        // The day is shown after a fixed label meaning publish time.
        holder.tvTime.setText("发布时间:" + bean.getDay());
        // Concatenating with an empty string turns the count into a String, so setText shows the
        // number rather than reading an int as a resource id.
        holder.tvStarNum.setText(bean.getFabulous() + "");

        Glide.with(context).load(Declare.ServerletUrl + bean.getHead()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.headImg);

        // This handler is set on every row whether or not a listener is registered; only the like
        // area depends on mItemClickListener.
        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full comment list of the note that the hosting screen was started with.
                Intent intent = new Intent(context, AllCommentListActivity.class);
                // The cast means the adapter must be created with an Activity context. The id
                // comes from that Activity's intent, not from the comment bean.
                intent.putExtra("id", ((Activity) context).getIntent().getStringExtra("id"));
                context.startActivity(intent);
            }
        });

        // The like area reports taps only when a listener was registered before binding, and the
        // position is read at tap time.
        if (mItemClickListener != null) {
            holder.llStar.setOnClickListener(new View.OnClickListener() {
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
        // Rows are capped at two: a null list gives 0, one comment gives 1, and five comments give
        // 2.
        int count;
        if (list == null) {
            count = 0;
        } else if (list.size() <= 2) {
            count = list.size();
        } else {
            count = 2;
        }
        return count;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView headImg;
        TextView tvName, tvContent, tvTime, tvStarNum;
        /**
         * llStar takes like taps, and llComment takes the taps that open the full comment list.
         */
        AutoLinearLayout llStar, llComment;

        public MyViewHolder(View view) {
            super(view);
            headImg = (ImageView) view.findViewById(R.id.img_header);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvStarNum = (TextView) view.findViewById(R.id.tv_star_num);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            llStar = (AutoLinearLayout) view.findViewById(R.id.ll_star);
            llComment = (AutoLinearLayout) view.findViewById(R.id.ll_comment);

        }
    }

    /**
     * viewholder点击事件的回调接口定义
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
