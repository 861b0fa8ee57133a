/*
 * Lists followed goods with a name, the original and current prices in two-decimal form and a
 * rounded image, plus a select icon shown only for beans whose isshow flag is true. Tapping the
 * icon flips the bean's isselect flag and keeps the shared Declare.FocusList in step. It then
 * rebinds every row and posts that list in a GetFocusList event on the default EventBus. A
 * whole-row callback is wired on bind when a listener has been set.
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
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.eventbus.GetFocusList;
import com.norvitor.ui.inf.model.MyFocusBean;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

public class MyFocusListAdapter extends RecyclerView.Adapter<MyFocusListAdapter.MyViewHolder>{

    private Context context;
    /**
     * The caller's list is held directly, so isselect changes made here are visible to its owner,
     * and a null list shows no rows.
     */
    private List<MyFocusBean.DataBean.ListBean> list;
    private LayoutInflater inflater;
    /**
     * Formats with at least one integer digit and exactly two decimals; for example, 12.5 gives
     * "12.50", 3 gives "3.00" and 0.456 gives "0.46".
     */
    private DecimalFormat df;

    public MyFocusListAdapter(Context context, List<MyFocusBean.DataBean.ListBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        df = new DecimalFormat("0.00");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_focus_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MyFocusBean.DataBean.ListBean dataBean = list.get(position);
        holder.goodsName.setText(dataBean.getName());
        holder.tvOrgPrice.setText(df.format(dataBean.getOriginalprice()));
        holder.tvPrice.setText(df.format(dataBean.getPrice()));
        holder.layoutImg.setAllDiagonal(10);
        Glide.with(context)
                .load(Declare.ServerletUrl + dataBean.getImage())
                .into(holder.goodsImg);

        // Visibility comes from each bean's own isshow flag rather than from an adapter-wide
        // setting, so rows can differ.
        if(dataBean.isIsshow()){
            holder.imgSelect.setVisibility(View.VISIBLE);
        }else{
            holder.imgSelect.setVisibility(View.GONE);
        }


        if(dataBean.isIsselect()){
            holder.imgSelect.setBackgroundResource(R.mipmap.img_selected);
        }else{
            holder.imgSelect.setBackgroundResource(R.mipmap.img_not_select);
        }

        holder.imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.get(position).isIsselect()){
                    holder.imgSelect.setBackgroundResource(R.mipmap.img_not_select);
                    list.get(position).setIsselect(false);
                    // On deselect, this bean is removed when the shared list holds several
                    // entries, and the list is cleared when it holds one; for example, [A, B]
                    // minus A leaves [B], while [A] becomes [].
                    if (!Declare.FocusList.isEmpty()){
                        if (Declare.FocusList.size() > 1){
                            Declare.FocusList.remove(list.get(position));
                        }else{
                            Declare.FocusList.clear();
                        }

                    }
                }else{
                    holder.imgSelect.setBackgroundResource(R.mipmap.img_selected);
                    list.get(position).setIsselect(true);
                    Declare.FocusList.add(list.get(position));
                }

                // Rebinding every row refreshes all icons and gives each holder a listener with
                // its current position, and the post then reports the whole list rather than just
                // the change.
                notifyDataSetChanged();
                EventBus.getDefault().post(new GetFocusList(Declare.FocusList));
            }
        });
        // Reading pos at click time, rather than using the bind position, follows later moves; pos
        // can be -1 (NO_POSITION) if the row is being removed.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(pos,view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView goodsName;
        TextView tvOrgPrice;
        TextView tvPrice;
        ImageView imgSelect;
        ImageView goodsImg;
        AutoRelativeLayout rlItem;
        MyRoundLayout layoutImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            tvOrgPrice = (TextView) itemView.findViewById(R.id.tv_org_price);
            tvPrice = (TextView)itemView.findViewById(R.id.goods_price);
            imgSelect = (ImageView) itemView.findViewById(R.id.img_select);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            rlItem = (AutoRelativeLayout)itemView.findViewById(R.id.rl_item);
            layoutImg = (MyRoundLayout)itemView.findViewById(R.id.layout_img);
        }
    }

    //点击的回调接口
    public interface OnItemClickListener {
        void onItemClick(int position,View v);
    }

    //设置点击的回调
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * This is null by default, so no row click handler is installed until setOnItemClickListener
     * runs before binding.
     */
    protected OnItemClickListener mItemClickListener;

}
