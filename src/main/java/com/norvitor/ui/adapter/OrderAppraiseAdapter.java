/*
 * Lists the goods of an order under appraisal, with one row per GoodslistBean showing its name and
 * an image. The image is loaded from Declare.ServerletUrl followed by the bean's path.
 * getItemViewType returns the position, so each row has its own view type, and RecyclerView
 * recycles a holder only for the same position. onCreateViewHolder ignores the type, so every row
 * uses the orderappraise_list_item layout.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.OrderAppraiseBean;
import com.norvitor.ui.tools.SelectPhotoPopWindow;
import com.norvitor.ui.widget.RatingBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderAppraiseAdapter extends RecyclerView.Adapter<OrderAppraiseAdapter.MyViewHolder>{
    private Context context;
    private List<OrderAppraiseBean.DataBean.ListBean.GoodslistBean> list;
    private LayoutInflater inflater;
    private DecimalFormat df;
    private GridImageAdapter adapter;
    private int maxNum = 500;
    //拍照弹窗
    private SelectPhotoPopWindow popWindow;
    private int goodsStar = 5;
    private int serviceStar = 5;
    private int logisticStar = 5;

    private String content;
    private boolean isContent = false;
    //主题
    private int themeId;
    //图片数据
    private List<LocalMedia> selectList = new ArrayList<>();
    public OrderAppraiseAdapter(Context context, List<OrderAppraiseBean.DataBean.ListBean.GoodslistBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        df = new DecimalFormat("0.00");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.orderappraise_list_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final OrderAppraiseBean.DataBean.ListBean.GoodslistBean dataBean = list.get(position);
        holder.goodsName.setText(dataBean.getName());
        // Glide loads the server base followed by the bean's image path into the row's image view.
        Glide.with(context)
                .load(Declare.ServerletUrl + dataBean.getImage())
                .into(holder.goodsImg);
    }

    @Override
    public int getItemCount() {
        // When the list is null the count is zero, so onBindViewHolder is never called.
        return list==null?0:list.size();
    }

    /**
     * Finds every view of orderappraise_list_item once, when the holder is made. Since each
     * position has its own view type, a holder and these views stay with one goods row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView goodsName;
        TextView tvStatusLogistic;
        TextView tvStatusService;
        TextView tvStatusGoods;
        TextView contentCount;
        EditText editContent;
        ImageView goodsImg;
        RatingBar starbarLogistic;
        RatingBar starbarService;
        RatingBar starbarGoods;
        RecyclerView albumRv;
        public MyViewHolder(View itemView) {
            super(itemView);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            tvStatusLogistic = (TextView)itemView.findViewById(R.id.tv_status_logistic);
            tvStatusService = (TextView)itemView.findViewById(R.id.tv_status_service);
            tvStatusGoods = (TextView)itemView.findViewById(R.id.tv_status_goods);
            contentCount = (TextView)itemView.findViewById(R.id.content_count);
            editContent = (EditText)itemView.findViewById(R.id.edit_content);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            starbarLogistic = (RatingBar)itemView.findViewById(R.id.starbar_logistic);
            starbarService = (RatingBar)itemView.findViewById(R.id.starbar_service);
            starbarGoods = (RatingBar)itemView.findViewById(R.id.starbar_goods);
            albumRv = (RecyclerView)itemView.findViewById(R.id.album_rv);
        }
    }
    //每个位置使用单独的ItemViewType
    @Override
    public int getItemViewType(int position) {
        // Returning the index makes every position a distinct type; with 3 goods the types are 0,
        // 1 and 2, so the pool never hands row 0's holder to row 1.
        return position;
    }
}
