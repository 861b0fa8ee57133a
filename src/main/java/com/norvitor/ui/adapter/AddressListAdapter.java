/*
 * Shows the user's saved addresses, one row per bean in the list passed to the constructor. The
 * adapter stores that list without copying it, so changes the caller makes to it appear once the
 * adapter is notified. onCreateViewHolder inflates address_list_item, and the holder looks up its
 * views once. onBindViewHolder fills them from the bean at that position, loads a server image or
 * a bundled placeholder, and shows the default marker only for the default address. A row tap goes
 * to the listener set through setOnItemClickListener, and the edit area opens AddressActivity with
 * the row's bean.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.activity.AddressActivity;
import com.norvitor.ui.inf.model.AddressListBean;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder>{
    private LayoutInflater inflater;
    private List<AddressListBean.DataBean.ListBean> list;
    private Context context;
    /**
     * Listener for whole-row taps; while it is null, rows are bound without a tap handler.
     */
    protected AddressListAdapter.OnItemClickListener mItemClickListener;

    public AddressListAdapter(Context context, List<AddressListBean.DataBean.ListBean> list){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public AddressListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_list_item, parent, false);
        AddressListAdapter.MyViewHolder viewHolder = new AddressListAdapter.MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AddressListAdapter.MyViewHolder holder, int position) {
        // Captured as final so the edit handler below opens the bean of this row, not the bean of
        // whatever the holder is later rebound to.
        final AddressListBean.DataBean.ListBean address = list.get(position);
        // A null image path loads the bundled img_header placeholder; otherwise the path is
        // appended to the server base in Declare.ServerletUrl.
        if (address.getImage()!=null){
            Glide.with(context).load(Declare.ServerletUrl+address.getImage()).into(holder.addressImg);
        } else {
            Glide.with(context).load(R.mipmap.img_header).into(holder.addressImg);
        }
        holder.nameTv.setText(address.getPeople());
        holder.phoneTv.setText(address.getPhone());
        // The four parts are joined with no separator: province "P", city "C", area "A" and detail
        // "D" show as "PCAD".
        holder.addressTv.setText(address.getProvince()+address.getCity()+address.getArea()+address.getDetailed());

        // Only an isdefault of exactly 1 shows the marker; any other value uses GONE, so the
        // marker also takes no layout space.
        if (address.getIsdefault() == 1){
            holder.LLSelect.setVisibility(View.VISIBLE);
        } else {
            holder.LLSelect.setVisibility(View.GONE);
        }
        // The handler is attached only if a listener was already set when this row was bound; rows
        // bound earlier get one only when they are bound again.
        if (mItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the reported index follows later
                    // inserts and moves; it is RecyclerView.NO_POSITION while the row is being
                    // removed.
                    int pos = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(pos,v);
                }
            });
        }

        holder.LLEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddressActivity.class);
                intent.putExtra("title", "修改地址");
                // putExtra with an object argument accepts only Serializable or Parcelable values,
                // so the bean type must remain one of those.
                intent.putExtra("addressbean", address);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(AddressListAdapter.OnItemClickListener listener){
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position, View view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AutoRelativeLayout RLItem;
        TextView nameTv;
        TextView phoneTv;
        TextView addressTv;
        CircleImageView addressImg;
        AutoLinearLayout LLEdit;
        AutoLinearLayout LLSelect;

        public MyViewHolder(View itemView) {
            super(itemView);
            RLItem = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item);
            nameTv = (TextView) itemView.findViewById(R.id.name);
            phoneTv = (TextView) itemView.findViewById(R.id.phone);
            addressTv = (TextView) itemView.findViewById(R.id.address);
            LLEdit = (AutoLinearLayout) itemView.findViewById(R.id.ll_edit);
            LLSelect = (AutoLinearLayout) itemView.findViewById(R.id.ll_select);
            addressImg = (CircleImageView) itemView.findViewById(R.id.address_img);
        }
    }
}
