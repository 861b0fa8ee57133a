/*
 * Binds each shopping-cart entry to a row that shows its name, price, quantity, SKU text and
 * image, and handles four taps per row. Tapping the image opens the goods detail screen for that
 * goods id. Tapping the select icon flips the entry's selected flag and keeps the shared
 * Declare.GoodsList in step with it. It then posts a GetGoodsList event built from that list on
 * the default EventBus. The minus and plus icons change the entry's count in place and post an
 * UpdateGoodsNum event keyed by the cart entry id, so subscribers can follow each change.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.norvitor.ui.eventbus.GetGoodsList;
import com.norvitor.ui.eventbus.UpdateGoodsNum;
import com.norvitor.ui.inf.model.ShopCartBean;
import com.norvitor.ui.tools.Tools;
import com.norvitor.ui.widget.MyRoundLayout;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

public class ShopCartGoodsAdapter extends RecyclerView.Adapter<ShopCartGoodsAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    /**
     * Cart entries held by reference. The click handlers change their selected flag and count
     * directly, so whoever owns this list sees every change.
     */
    private List<ShopCartBean.DataBean.ListBean> list;
    private Context context;
    /**
     * Formats prices with exactly two decimals.
     */
    private DecimalFormat df;
    /**
     * Holds the text of the minimum-count toast. It is set just before each toast is shown.
     */
    private String msg;


    public ShopCartGoodsAdapter(Context context,List<ShopCartBean.DataBean.ListBean> list){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        df = new DecimalFormat("0.00");

    }


    @Override
    public MyViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.shopcart_goods_item, parent, false);

        MyViewHolder holder = new MyViewHolder(v);

        return holder;
    }


    @Override
    public void onBindViewHolder (final MyViewHolder holder, final int position) {

        final ShopCartBean.DataBean.ListBean dataBean = list.get(position);

        holder.goodsName.setText(dataBean.getName());
        // The price is parsed with Double.valueOf and shown after a currency sign with two
        // decimals, so 12.5 reads 12.50 and 3 reads 3.00.
        holder.goodsPrice.setText("\uFFE5"+df.format(Double.valueOf(dataBean.getPrice())));
        holder.goodsNum.setText(dataBean.getNumber()+"");
        holder.goodsSku.setText(dataBean.getSkulist());
        holder.layoutImg.setAllDiagonal(10);
        // Image paths are relative and get the server base URL prepended.
        Glide.with(context).load(Declare.ServerletUrl+dataBean.getImage()).into(holder.goodsImg);
        holder.goodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The detail screen receives the goods id, not the cart entry id, along with a
                // fixed "normal" type.
                intent.putExtra("id",dataBean.getGoodsid());
                intent.putExtra("type","normal");
                context.startActivity(intent);
            }
        });

        // The icon is set on every bind, because a recycled holder may still show the other state.
        if(dataBean.isSelect()){
            holder.selectImg.setBackgroundResource(R.mipmap.img_selected);
        }else {
            holder.selectImg.setBackgroundResource(R.mipmap.img_not_select);
        }
        holder.selectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (list.get(position).isSelect()) {
                    holder.selectImg.setBackgroundResource(R.mipmap.img_not_select);
                    list.get(position).setSelect(false);
                    // Deselecting removes the entry from the shared selection. When the selection
                    // holds just one entry it is cleared instead, and an empty selection is left
                    // untouched.
                    if(!Declare.GoodsList.isEmpty()){
                        if (Declare.GoodsList.size() > 1) {
                            Declare.GoodsList.remove(list.get(position));
                        } else {
                            Declare.GoodsList.clear();
                        }
                    }
                } else {
                    holder.selectImg.setBackgroundResource(R.mipmap.img_selected);
                    list.get(position).setSelect(true);
                    // Selecting appends the entry to the shared selection. add does not check
                    // whether the entry is already present.
                    Declare.GoodsList.add(list.get(position));
                }
                // Every row is rebound before the event goes out, so the icons on screen match the
                // selection that is posted.
                notifyDataSetChanged();
                // The event is built from the shared selection after this tap has updated it.
                EventBus.getDefault().post(new GetGoodsList(Declare.GoodsList));

            }
        });

        holder.minusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1. At 1 the tap only shows a toast and makes the
                // minus button unclickable until plus raises the count.
                int num = list.get(position).getNumber();
                if(num<=1){
                    holder.minusImg.setClickable(false);
                    msg = "最小可购买数量为1";
                    holder.goodsNum.setText(""+num);
                    // Writes back the unchanged count, so an entry at 1 stays at 1.
                    list.get(position).setNumber(num);
                    Tools.ToastTextThread(context,msg);
                }else {
                    // Counts above 1 keep the button live. For example, a count of 3 drops to 2,
                    // and both the row text and the entry are updated before the event is posted.
                    holder.minusImg.setClickable(true);
                        num--;
                        holder.goodsNum.setText("" + num);
                        list.get(position).setNumber(num);
                    // Posted only when the count went down. "1" marks a decrement and the plus
                    // handler's "2" marks an increment.
                    EventBus.getDefault().post(new UpdateGoodsNum(list.get(position).getId(),"1"));
                }

            }
        });

        holder.plusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is checked before incrementing. The count is above 1 afterwards,
                // so the minus button takes taps again.
                int num = list.get(position).getNumber();

                    holder.plusImg.setClickable(true);
                    holder.minusImg.setClickable(true);
                    // For example, a count of 1 becomes 2, and both the row text and the entry
                    // change before the event is posted.
                    num++;
                    holder.goodsNum.setText("" + num);
                    list.get(position).setNumber(num);

                EventBus.getDefault().post(new UpdateGoodsNum(list.get(position).getId(),"2"));
            }
        });


    }


    @Override
    public int getItemCount() {

        // A null list shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }



    /**
     * Looks up the row's views once per inflated row, so each bind reuses them without searching
     * the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView goodsName, goodsPrice, goodsNum,goodsSku;
        ImageView goodsImg, selectImg,minusImg,plusImg;
        /**
         * Container around the goods image. Every bind calls setAllDiagonal(10) on it.
         */
        com.norvitor.ui.widget.MyRoundLayout layoutImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            goodsPrice = (TextView) itemView.findViewById(R.id.goods_price);
            goodsNum = (TextView) itemView.findViewById(R.id.goods_num);
            goodsSku = (TextView) itemView.findViewById(R.id.goods_sku);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            selectImg = (ImageView) itemView.findViewById(R.id.img_select);
            minusImg = (ImageView) itemView.findViewById(R.id.img_minus);
            plusImg = (ImageView) itemView.findViewById(R.id.img_plus);
            layoutImg = (MyRoundLayout) itemView.findViewById(R.id.layout_img);


        }
    }
}
