/*
 * Fills a ListView-style widget through BaseAdapter with bound bank entries. Each row shows a
 * name, a circle-cropped icon and a selected or not-selected marker. The selection starts at -1,
 * so no row is marked until setSelectedPosition is called, and the caller must refresh the widget
 * afterwards. Taps are passed to an optional listener with the row's position.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.BindedBankBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class SelectAdapter extends BaseAdapter {

    private Context context;
    private List<BindedBankBean.DataBean.ListBean> list;
    /**
     * -1 never equals a real position, so no row starts marked.
     */
    private int selectedPosition = -1;
    protected OnItemClickListener mItemClickListener;
    private LayoutInflater inflater;

    public SelectAdapter(Context context, List<BindedBankBean.DataBean.ListBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Has no null check, unlike getCount; the widget only asks for positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position,View convertView,ViewGroup parent){
        Holder holder = null;
        // When convertView is null a new row is inflated and its Holder stored in the tag, so
        // recycled rows skip findViewById.
        if(convertView == null){
            holder = new Holder();
            // With a null root, the layout params of the XML root are not applied; the widget
            // supplies its own.
            convertView = View.inflate(context, R.layout.bank_select_list_item,null);
            holder.bankName = (TextView)convertView.findViewById(R.id.tv_type);
            holder.LLItem = (AutoLinearLayout)convertView.findViewById(R.id.ll_item);
            holder.bankImg = (ImageView)convertView.findViewById(R.id.img_bank);
            holder.bankPayImg = (ImageView)convertView.findViewById(R.id.img_bank_pay);

            convertView.setTag(holder);

        }else {
            holder = (Holder) convertView.getTag();
        }


        BindedBankBean.DataBean.ListBean bean = list.get(position);
        holder.bankName.setText(bean.getName());
        Glide.with(context).load(Declare.ServerletUrl + bean.getImage()).
                apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.bankImg);
        if (mItemClickListener != null) {
            holder.LLItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position captured here is current because every getView call replaces
                    // the listener.
                    mItemClickListener.onItemClick(position, v);
                }
            });
        }

        // Sets the marker in both branches so a recycled row never keeps the previous row's
        // marker.
        if (selectedPosition == position) {
            holder.bankPayImg.setBackground(context.getResources().getDrawable(R.mipmap.img_selected));
        } else {
            holder.bankPayImg.setBackground(context.getResources().getDrawable(R.mipmap.img_not_select));
        }

        return convertView;

    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    class Holder{
        TextView bankName;
        AutoLinearLayout LLItem;
        ImageView bankImg,bankPayImg;
    }

}
