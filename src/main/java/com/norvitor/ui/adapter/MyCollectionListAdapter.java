/*
 * Shows collected goods as rows with an image, a name, the original price struck through and the
 * current price, plus a select icon that is hidden when the adapter is built with style 1. Tapping
 * the icon flips the bean's isselect flag and adds the bean to, or removes it from, the shared
 * Declare.SelectedGoodsList. It then rebinds every row and posts that list in a
 * GetSelectedGoodsList event on the default EventBus. Tapping the image opens GoodsDetailActivity
 * for the goods id. A whole-row callback is wired only when a listener was set through
 * setOnItemClickListener before the rows are bound.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.activity.GoodsDetailActivity;
import com.norvitor.ui.eventbus.GetSelectedGoodsList;
import com.norvitor.ui.inf.model.MyCollectionBean;
import com.norvitor.ui.widget.MyRoundLayout;
import com.zhy.autolayout.AutoLinearLayout;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

public class MyCollectionListAdapter extends RecyclerView.Adapter<MyCollectionListAdapter.MyViewHolder>{

    private Context context;
    /**
     * The adapter keeps the caller's list object and writes each bean's isselect flag on it, so
     * the owner sees those changes; a null list counts as zero rows.
     */
    private List<MyCollectionBean.DataBean.GoodslistBean> list;
    private LayoutInflater inflater;
    private DecimalFormat df;
    /**
     * A value of 1 hides the select icon on every row, and any other value shows it.
     */
    private int style;

    public MyCollectionListAdapter(Context context, List<MyCollectionBean.DataBean.GoodslistBean> list, int style) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        df = new DecimalFormat("0.00");
        this.style = style;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_collection_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final MyCollectionBean.DataBean.GoodslistBean dataBean = list.get(position);
        holder.goodsName.setText(dataBean.getName());
        holder.layoutImg.setAllDiagonal(10);
        holder.collectGoodspay1.setText(""+dataBean.getOriginalprice());
        // The strike-through flag is set again on every bind, so each reused holder draws the
        // original price struck through.
        holder.collectGoodspay1.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
        holder.collectGoodspay2.setText(""+dataBean.getPrice());
        if(style == 1){
            holder.imgSelect.setVisibility(View.GONE);
        }else{
            holder.imgSelect.setVisibility(View.VISIBLE);
        }
        // The bean's image path is appended to Declare.ServerletUrl, so the bean is expected to
        // hold a path under that base.
        Glide.with(context)
                .load(Declare.ServerletUrl + dataBean.getImage())
                .into(holder.goodsImg);

        //item处理 给条目加上边距
        AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 20;
        params.bottomMargin = 30;
        // Only zero-based odd positions take these params: position 1 gives (1+1)%2 == 0 and gets
        // the margins, while position 0 gives 1 and gets plain params like the layout's own, as a
        // recycled holder may still carry the margins.
        if ((position + 1) % 2 == 0){ //奇数才有下边距
            holder.LLItem.setLayoutParams(params);
        } else {
            holder.LLItem.setLayoutParams(new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        holder.goodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the goods id and the type "normal", while
                // NewPersonAdapter opens the same screen with "newperson".
                Intent intentGoodsDetail = new Intent(context, GoodsDetailActivity.class);
                intentGoodsDetail.putExtra("id", dataBean.getGoodsid());
                intentGoodsDetail.putExtra("type", "normal");
                context.startActivity(intentGoodsDetail);
            }
        });


        // The icon image is chosen from the bean on every bind, so a recycled holder never shows
        // another row's selection state.
        if(dataBean.isIsselect()){
            holder.imgSelect.setBackgroundResource(R.mipmap.img_selected);
        }else{
            holder.imgSelect.setBackgroundResource(R.mipmap.img_not_select);
        }

        holder.imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read through the position captured at bind time;
                // notifyDataSetChanged below rebinds all rows, so each holder then gets a listener
                // with its current index.
                if(list.get(position).isIsselect()){
                    holder.imgSelect.setBackgroundResource(R.mipmap.img_not_select);
                    list.get(position).setIsselect(false);
                    // On deselect, when the shared list holds several entries only this bean is
                    // removed (by equals), and when it holds one the list is cleared. For example,
                    // [A, B] minus A leaves [B], and [A] becomes []. An empty list is left alone.
                    if (!Declare.SelectedGoodsList.isEmpty()){
                        if (Declare.SelectedGoodsList.size() > 1){
                            Declare.SelectedGoodsList.remove(list.get(position));
                        }else{
                            Declare.SelectedGoodsList.clear();
                        }
                    }
                }else{
                    holder.imgSelect.setBackgroundResource(R.mipmap.img_selected);
                    list.get(position).setIsselect(true);
                    Declare.SelectedGoodsList.add(list.get(position));
                }

                // Rebinding every row brings all icons in line with their flags before the whole
                // shared list is posted to EventBus subscribers.
                notifyDataSetChanged();
                EventBus.getDefault().post(new GetSelectedGoodsList(Declare.SelectedGoodsList));
            }
        });
        // The row click is wired only if a listener exists at bind time. On click,
        // getAdapterPosition gives the holder's current index, which is RecyclerView.NO_POSITION
        // (-1) while an update is still pending.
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

    /**
     * Looks up the child views of my_collection_list_item once per holder, so binding does not
     * search the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView goodsName;
        TextView collectGoodspay1;
        TextView collectGoodspay2;
        ImageView imgSelect;
        ImageView goodsImg;
        AutoLinearLayout LLItem;
        MyRoundLayout layoutImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            imgSelect = (ImageView) itemView.findViewById(R.id.img_select);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            LLItem = (AutoLinearLayout)itemView.findViewById(R.id.ll_item);
            layoutImg = (MyRoundLayout)itemView.findViewById(R.id.layout_img);
            collectGoodspay1 = (TextView)itemView.findViewById(R.id.collect_goodspay1);
            collectGoodspay2 = (TextView)itemView.findViewById(R.id.collect_goodspay2);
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
     * This stays null until setOnItemClickListener is called. Because onBindViewHolder checks it
     * on each bind, a listener set later reaches only rows bound after that.
     */
    protected OnItemClickListener mItemClickListener;
}
