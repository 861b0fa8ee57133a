/*
 * Lists the user's bound bank cards with a circle-cropped bank logo, the bank name and the card
 * number. A long press on a row does not remove anything here. It posts a DelBankCard event with
 * the card's id on the default EventBus, and a subscriber registered there acts on it. The adapter
 * keeps the list it was given and reads it on every bind.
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
import com.norvitor.ui.eventbus.DelBankCard;
import com.norvitor.ui.inf.model.BindedBankBean;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BindedBankListAdapter extends RecyclerView.Adapter<BindedBankListAdapter.MyViewHolder>{
    private LayoutInflater inflater;
    private List<BindedBankBean.DataBean.ListBean> list;
    private Context context;

    public BindedBankListAdapter(Context context, List<BindedBankBean.DataBean.ListBean> list){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public BindedBankListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.binded_bank_list_item, parent, false);
        BindedBankListAdapter.MyViewHolder viewHolder = new BindedBankListAdapter.MyViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BindedBankListAdapter.MyViewHolder holder, int position) {
        // Captured as final so the long-press handler posts this row's id.
        final BindedBankBean.DataBean.ListBean data = list.get(position);
        holder.bankName.setText(data.getName());
        // The card type view is always set to an empty string, so a recycled row never keeps the
        // text it showed before.
        holder.cardType.setText("");
        holder.cardId.setText(data.getCardnumber());
        // The logo path is appended to the server base in Declare.ServerletUrl and cropped to a
        // circle before display.
        Glide.with(context)
                .load(Declare.ServerletUrl+data.getImage())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.bankImg);

        holder.rlItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //发信息
                EventBus.getDefault().post(new DelBankCard(data.getId()));
                // Returning true marks the long press as consumed, so the same touch does not also
                // produce an ordinary click.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView bankName;
        TextView cardType;
        TextView cardId;
        AutoRelativeLayout rlItem;
        ImageView bankImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            bankName = (TextView) itemView.findViewById(R.id.bank_name);
            cardType = (TextView) itemView.findViewById(R.id.card_type);
            cardId = (TextView) itemView.findViewById(R.id.card_id);
            bankImg = (ImageView) itemView.findViewById(R.id.img_bank);
            rlItem = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item);
        }
    }
}
