/*
 * Lists banks in a RecyclerView, each with a name and an icon that Glide loads from a
 * server-prefixed path and crops to a circle. Taps anywhere on a row go to an optional
 * OnItemClickListener, which receives the adapter position read at click time. The adapter keeps
 * no selection state; handling a choice is left to the listener.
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
import com.norvitor.ui.inf.model.BankBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class SelectBankListAdapter extends RecyclerView.Adapter<SelectBankListAdapter.MyViewHolder>{



    private Context context;
    private LayoutInflater inflater;
    private List<BankBean.DataBean.ListBean> list;
    protected OnItemClickListener mItemClickListener;

    public SelectBankListAdapter(Context context,List<BankBean.DataBean.ListBean> list){

        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public MyViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_bank_list_item,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        BankBean.DataBean.ListBean bean = list.get(position);
        holder.nameTv.setText(bean.getName());
        // The bitmap transform crops the loaded image to a circle before it is shown.
        Glide.with(context).load(Declare.ServerletUrl+bean.getImage()).
                apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.bankImg);

        // Rows bound before setOnItemClickListener gets a listener have no click handler until
        // they are bound again.
        if (mItemClickListener != null) {
            // The whole item view is clickable, not just the ll_item child kept in the holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Read when the tap happens, so it follows later list changes; it can be
                    // NO_POSITION (-1) while an update is pending.
                    int pos = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(pos, v);
                }
            });
        }

    }
    @Override
    public int getItemCount() {
        return list == null?0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        ImageView bankImg;
        AutoLinearLayout LLItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            LLItem = (AutoLinearLayout)itemView.findViewById(R.id.ll_item);
            nameTv = (TextView)itemView.findViewById(R.id.bank_name);
            bankImg = (ImageView)itemView.findViewById(R.id.img_bank);
        }


    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }


}
