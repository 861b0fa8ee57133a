/*
 * Lists store addresses, each with an image and address text, and lets the user pick one. A
 * Boolean list parallel to the data records which row is picked. A row tap clears every flag and
 * sets the tapped row's flag. It then rebinds all rows, so only that row shows the selected icon,
 * and reports the position and the tapped view to the registered listener.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.StoreAddressBean;

import java.util.ArrayList;
import java.util.List;

public class StoreAddressAdapter extends RecyclerView.Adapter {




    private List<StoreAddressBean.DataBean> storeAddressBeanList;
    /**
     * Row-tap callback. A row gets a click handler only if this is non-null when the row is bound,
     * so rows bound earlier have no handler until they are bound again.
     */
    protected OnItemClickListener mItemClickListener;
    private Context context;
    //定义集合 判断是否是点击
    private List<Boolean> isClicks;

    public StoreAddressAdapter(Context context, List<StoreAddressBean.DataBean> storeAddressBeanList ) {
        this.context = context;
        this.storeAddressBeanList = storeAddressBeanList;
        // Sized once from the data, with every flag starting false. The bind calls
        // isClicks.get(position), so the data list must not grow beyond this size afterwards.
        isClicks = new ArrayList<>();
        for (int i = 0; i < storeAddressBeanList.size(); i++) {

            //创建一个集合，长度跟数据一样，初始化默认false
            isClicks.add(false);
        }
    }

   public void setOnItemClickListener (OnItemClickListener itemClickListener) {
       this.mItemClickListener = itemClickListener;
   }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.storeaddress_item, parent, false);

        RecyclerView.ViewHolder holder = new StoreAddress(v);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The adapter creates only StoreAddress holders, so this cast matches every holder it
        // creates.
        final StoreAddress storeAddress= (StoreAddress) holder;
            Glide.with(context).load(Declare.ServerletUrl+storeAddressBeanList.get(position).getImage()).into(storeAddress.storeaddressImg);
            storeAddress.storeaddressAddress.setText(storeAddressBeanList.get(position).getAddress());
        if (mItemClickListener != null) {

                    storeAddress.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag to set comes from the holder's current layout position. The
                            // listener gets the position captured at bind.
                            int pos = storeAddress.getLayoutPosition();

                            for (int i = 0; i < isClicks.size(); i++) {
                                //点击前先把集合清空
                                isClicks.set(i, false);
                            }
                            //提示刷新布局
                            isClicks.set(pos, true);
                            // Rebinding every row repaints each icon from isClicks, which removes
                            // the highlight from the previous pick.
                            notifyDataSetChanged();

                            mItemClickListener.onItemClick(position, v);

                        }
                    });
        }
        // Stores the select view as the row's tag, so code holding only the row view can reach it.
        storeAddress.itemView.setTag(storeAddress.storeaddressSelect);
        // Both branches set the background and the selected state, so a recycled row never keeps
        // an old highlight.
        if (isClicks.get(position)) {
            //是否选中
            storeAddress.storeaddressSelect.setBackgroundResource(R.mipmap.img_sellect);
            storeAddress.storeaddressSelect.setSelected(true);
        } else {
            storeAddress.storeaddressSelect.setBackgroundResource(R.mipmap.img_select2);
            storeAddress.storeaddressSelect.setSelected(false);

        }

    }


        @Override
    public int getItemCount() {
        return storeAddressBeanList != null ? storeAddressBeanList.size() : 0;
    }

    class StoreAddress extends RecyclerView.ViewHolder{

        TextView storeaddressAddress,storeaddressSelect;
        ImageView storeaddressImg;

        public StoreAddress(View view) {
            super(view);

            storeaddressImg = (ImageView) view.findViewById(R.id.storeaddress_img);
            storeaddressAddress =(TextView)view.findViewById(R.id.storeaddress_address);
            storeaddressSelect = (TextView) view.findViewById(R.id.storeaddress_select);

        }
    }

    /**
     * Receives the bound position of the tapped row and the view that was tapped.
     */
    public interface OnItemClickListener{
       void onItemClick(int position,View view);
    }
}
