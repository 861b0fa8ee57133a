/*
 * Shows a list of followed users, each with a nickname, a round-cropped avatar and a follow label,
 * and forwards row taps to an optional listener. The label's look depends on the item's getIsgz
 * flag. Rows reuse the same item layout as the fans list. The listener field is read during
 * binding, so it must be set before rows bind to take effect on them.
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
import com.norvitor.ui.inf.model.FocusListBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class PersonalFocusListAdapter extends RecyclerView.Adapter<PersonalFocusListAdapter.MyViewHolder> {

    private List<FocusListBean.DataBean.ListBean> list;
    private Context context;
    private LayoutInflater inflater;
    protected OnItemClickListener mItemClickListener;

    public PersonalFocusListAdapter(Context context, List<FocusListBean.DataBean.ListBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fans_list_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final FocusListBean.DataBean.ListBean listBean = list.get(position);

        holder.tvName.setText(listBean.getNickname());
        // A getIsgz of 1 selects the bordered pink background with pink text and the first label.
        // Any other value selects the pink button image with white text and the second label. Both
        // branches set background, text and color, so a recycled holder never keeps the other
        // state.
        if (listBean.getIsgz() == 1) {
            holder.tvFocus.setBackground(context.getResources().getDrawable(R.drawable.border_pink_bg));
            holder.tvFocus.setText("已关注");
            holder.tvFocus.setTextColor(context.getResources().getColor(R.color.pink));
        } else {
            holder.tvFocus.setBackground(context.getResources().getDrawable(R.mipmap.btn_pink));
            holder.tvFocus.setText("+关注");
            holder.tvFocus.setTextColor(context.getResources().getColor(R.color.white));
        }

        // The avatar URL is the Declare.ServerletUrl prefix plus the head value, cropped to a
        // circle.
        Glide.with(context)
                .load(Declare.ServerletUrl + listBean.getHead())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.headImg);

        // Only rows bound while a listener is set get a tap handler. A later
        // setOnItemClickListener reaches rows only as they are rebound.
        if (mItemClickListener != null) {
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so inserts and removals since binding
                    // don't skew it. It may be RecyclerView.NO_POSITION if the item has been
                    // removed.
                    int position = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(position, view);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;

    }

    public interface OnItemClickListener {
        public void onItemClick(int position, View v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDes, tvFocus;
        ImageView headImg;
        AutoLinearLayout llItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvDes = (TextView) itemView.findViewById(R.id.tv_des);
            tvFocus = (TextView) itemView.findViewById(R.id.tv_focus);
            headImg = (ImageView) itemView.findViewById(R.id.img_header);
            llItem = (AutoLinearLayout) itemView.findViewById(R.id.ll_item);
        }
    }
}
