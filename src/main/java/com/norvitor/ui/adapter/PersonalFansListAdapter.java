/*
 * Shows a list of user entries, each with a nickname, an introduction and a round-cropped avatar,
 * and reports row taps to an optional listener. The caller builds the adapter with a context and a
 * list, and may register an OnItemClickListener. Binding reads that field, so only rows bound
 * after the listener is set forward taps. The follow label view in each row is always hidden here.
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
import com.norvitor.ui.inf.model.FansListBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class PersonalFansListAdapter extends RecyclerView.Adapter<PersonalFansListAdapter.MyViewHolder> {

    private List<FansListBean.DataBean.ListBean> list;
    private Context context;
    private LayoutInflater inflater;
    protected OnItemClickListener mItemClickListener;

    public PersonalFansListAdapter(Context context, List<FansListBean.DataBean.ListBean> list) {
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
        final FansListBean.DataBean.ListBean listBean = list.get(position);

        holder.tvName.setText(listBean.getNickname());
        holder.tvDes.setText(listBean.getIntroduce());
        // INVISIBLE keeps the label's space in the row layout, unlike GONE.
        holder.tvFocus.setVisibility(View.INVISIBLE);

        // The avatar URL is the Declare.ServerletUrl prefix joined to the head value, and
        // CircleCrop makes the image round.
        Glide.with(context)
                .load(Declare.ServerletUrl + listBean.getHead())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.headImg);

        // The listener is checked at bind time. If setOnItemClickListener is called after rows are
        // shown, those rows get no tap handler until they are bound again.
        if (mItemClickListener != null) {
            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens rather than captured at bind, so
                    // it stays right after inserts or removals. It can be RecyclerView.NO_POSITION
                    // if the item is gone from the adapter.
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
