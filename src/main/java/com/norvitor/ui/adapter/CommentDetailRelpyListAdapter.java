/*
 * Shows replies to a comment. Each row has the replier's nickname, the reply text, a time string
 * that Tools.getDateToString builds from the creation time, and a round avatar. The adapter only
 * renders the list it is given and sets no click handling.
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
import com.norvitor.ui.inf.model.CommentDetailBean;
import com.norvitor.ui.tools.Tools;

import java.util.List;

public class CommentDetailRelpyListAdapter extends RecyclerView.Adapter<CommentDetailRelpyListAdapter.MyViewHolder> {

    private Context context;
    private List<CommentDetailBean.DataBean.SqcommentBean.ChlistBean> list;
    private LayoutInflater inflater;

    public CommentDetailRelpyListAdapter(Context context, List<CommentDetailBean.DataBean.SqcommentBean.ChlistBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_detail_reply_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        CommentDetailBean.DataBean.SqcommentBean.ChlistBean bean = list.get(position);
        holder.tvReplyName.setText(bean.getNickname());
        holder.tvReplyContent.setText(bean.getCenter());
        holder.tvTime.setText(Tools.getDateToString(bean.getCreate_time()));

        // The avatar path is appended to Declare.ServerletUrl, and CircleCrop crops the image to a
        // circle before it is shown.
        Glide.with(context).load(Declare.ServerletUrl+bean.getHead()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.headImg);

    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView headImg;
        TextView tvReplyName, tvReplyContent, tvTime;

        public MyViewHolder(View view) {
            super(view);
            tvReplyName = (TextView) view.findViewById(R.id.tv_reply_name);
            tvReplyContent = (TextView) view.findViewById(R.id.tv_reply_content);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            headImg = (ImageView) view.findViewById(R.id.img_header);

        }
    }

}
