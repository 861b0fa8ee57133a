/*
 * Lists category names and marks one row as selected. The selected row gets a different
 * background, pink text and a visible marker view, while every other row is white with normal text
 * and no marker. The host sets the selected index through setSelectedPosition and receives row
 * taps through the OnItemClickListener it registers.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.ui.inf.model.CateBean;

import java.util.List;

public class CateListAdapter extends RecyclerView.Adapter<CateListAdapter.MyViewHolder> {

    private Context context;
    private List<CateBean.DataBean> list;
    /**
     * Defaults to 0, so the first row is highlighted until another index is set.
     */
    private int selectedPosition;
    protected OnItemClickListener mItemClickListener;
    public CateListAdapter(Context context, List<CateBean.DataBean> list) {
        this.list = list;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cate_list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        CateBean.DataBean dataBean = list.get(position);
        holder.cateTv.setText(dataBean.getName());

        // The click listener is attached only if one was registered before this bind.
        if(mItemClickListener !=null){
            holder.itemView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    // The position is read at click time instead of using the bound position, so
                    // the index reported stays current if rows shift after binding.
                    int pos = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(pos,view);
                }
            });
        }
        // Both branches set every styled property, so a recycled holder that was highlighted is
        // fully reset when it shows an unselected row.
        if (selectedPosition == position) {
            holder.cateTv.setBackgroundResource(R.color.content_bg2);
            holder.cateTv.setTextColor(context.getResources().getColor(R.color.pink));
            holder.Locationview.setVisibility(View.VISIBLE);
        } else {
            holder.cateTv.setBackgroundResource(R.color.white);
            holder.cateTv.setTextColor(context.getResources().getColor(R.color.color_22));
            holder.Locationview.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView cateTv;
        View Locationview;

        public MyViewHolder(View view) {
            super(view);
            cateTv = (TextView) view.findViewById(R.id.text_cate);
            Locationview = view.findViewById(R.id.location_view);
        }
    }

    /**
     * Only stores the index. Rows change their highlight when they are next bound, so the caller
     * must trigger a rebind, such as a notify call, to see the change.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     viewholder 点击事件的回调接口定义
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

}
