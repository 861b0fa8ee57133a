/*
 * Shows posts from followed users in a list. Each row gets a nickname, time, title, body text,
 * like count, a circle-cropped avatar and up to two post images. Post image paths that already
 * contain the server base URL are loaded as given, and all others get it prepended, so both full
 * and relative paths load. The like, comment, share and whole-row areas all open the same detail
 * screen with the post id. The adapter only reads its list and never changes it.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.activity.RecommandDetailActivity;
import com.norvitor.ui.inf.model.SocialInfoBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SocialFocusListAdapter extends RecyclerView.Adapter<SocialFocusListAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    /**
     * Posts to display, held by reference. Each post's image list must be non-null, because the
     * bind calls size() on it.
     */
    private List<SocialInfoBean.DataBean.GzlistBean> list;
    private Context context;
    private DecimalFormat df;


    public SocialFocusListAdapter(Context context,List<SocialInfoBean.DataBean.GzlistBean> list){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        df = new DecimalFormat("0.00");

    }


    @Override
    public MyViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.focus_list_item, parent, false);

        MyViewHolder holder = new MyViewHolder(v);

        return holder;
    }


    @Override
    public void onBindViewHolder (final MyViewHolder holder, final int position) {

        SocialInfoBean.DataBean.GzlistBean bean = list.get(position);
        holder.tvName.setText(bean.getNickname());
        holder.tvTime.setText(bean.getCreate_time());
        holder.tvTitle.setText(bean.getName());
        holder.tvContent.setText(bean.getCenter());
        // Concatenating with an empty string turns the like count into text.
        holder.tvStarNum.setText(bean.getFabulous()+"");

        // The avatar path always gets the base URL prepended, without the contains check used for
        // post images, and CircleCrop draws it as a circle.
        Glide.with(context).load
                (Declare.ServerletUrl+bean.getHead())
                .apply(RequestOptions.bitmapTransform(
                        new CircleCrop()))
                .into(holder.header);

        List<ImageView> imageViewList = new ArrayList<>();
        imageViewList.add(holder.img1);
        imageViewList.add(holder.img2);

        // At most two post images are shown, and entries past the second are ignored. An empty
        // image list shows both frames empty, as a fresh row does, so a recycled holder keeps no
        // images of the row it showed before.
        int count = list.get(position).getDimage().size();
        // With exactly one image, the second frame is hidden and only the first view is loaded.
        if(count == 1){
            holder.layoutImg2.setVisibility(View.GONE);
            // A path such as "upload/a.jpg" lacks the base URL and loads from ServerletUrl +
            // "upload/a.jpg". A path that already holds the base URL loads unchanged.
            if( list.get(position).getDimage().get(0).contains(Declare.ServerletUrl)){
                Glide.with(context).load(list.get(position).getDimage().get(0)).into(holder.img1);
            }else {
                Glide.with(context).load(Declare.ServerletUrl+list.get(position).getDimage().get(0)).into(holder.img1);
            }
        }else if(count >= 2){
            // The second frame is made visible again, because a one-image row may have hidden it
            // before this holder was recycled.
            holder.layoutImg2.setVisibility(View.VISIBLE);
            // setAllDiagonal(10) is applied to both frames only in this branch.
            holder.layoutImg1.setAllDiagonal(10);
            holder.layoutImg2.setAllDiagonal(10);
            if( list.get(position).getDimage().get(0).contains(Declare.ServerletUrl)){
                Glide.with(context).load(list.get(position).getDimage().get(0)).into(holder.img1);
            }else {
                Glide.with(context).load(Declare.ServerletUrl+list.get(position).getDimage().get(0)).into(holder.img1);
            }
            if( list.get(position).getDimage().get(1).contains(Declare.ServerletUrl)){
                Glide.with(context).load(list.get(position).getDimage().get(1)).into(holder.img2);
            }else {
                Glide.with(context).load(Declare.ServerletUrl+list.get(position).getDimage().get(1)).into(holder.img2);
            }
        }else{
            // The second frame is shown again, and any Glide loads on both image views are
            // cleared.
            holder.layoutImg2.setVisibility(View.VISIBLE);
            Glide.with(context).clear(holder.img1);
            Glide.with(context).clear(holder.img2);
        }

        // The four handlers have identical bodies. Each reads the post id from the list at tap
        // time, using the position captured at bind.
        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RecommandDetailActivity.class);
                intent.putExtra("id",list.get(position).getId());
                context.startActivity(intent);
            }
        });

        // A tap anywhere on the row opens the same detail screen as the comment area.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RecommandDetailActivity.class);
                intent.putExtra("id",list.get(position).getId());
                context.startActivity(intent);
            }
        });
        // The share area opens the detail screen; no share happens here.
        holder.llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RecommandDetailActivity.class);
                intent.putExtra("id",list.get(position).getId());
                context.startActivity(intent);
            }
        });
        // The star area opens the detail screen; no like is recorded here.
        holder.llStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RecommandDetailActivity.class);
                intent.putExtra("id",list.get(position).getId());
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {

        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }



    /**
     * Looks up the row's views once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvTime,tvTitle,tvContent,tvStarNum;
        ImageView header, img1,img2;
        /**
         * Tap areas for the star, comment, share and the whole row. All four open the detail
         * screen.
         */
        AutoLinearLayout llStar,llComment,llShare , llItem;
        /**
         * Frames around the two post images. The image count decides whether the second one is
         * shown.
         */
        com.norvitor.ui.widget.MyRoundLayout layoutImg1,layoutImg2;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvStarNum = (TextView) itemView.findViewById(R.id.tv_star_num);
            header = (ImageView) itemView.findViewById(R.id.img_header);
            img1 = (ImageView) itemView.findViewById(R.id.img1);
            img2 = (ImageView) itemView.findViewById(R.id.img2);
            llStar = (AutoLinearLayout) itemView.findViewById(R.id.ll_star);
            llComment =(AutoLinearLayout) itemView.findViewById(R.id.ll_comment);
            llShare = (AutoLinearLayout) itemView.findViewById(R.id.ll_share);
            llItem = (AutoLinearLayout) itemView.findViewById(R.id.ll_item);
            layoutImg1 =(com.norvitor.ui.widget.MyRoundLayout) itemView.findViewById(R.id.layout_img1);
            layoutImg2 =(com.norvitor.ui.widget.MyRoundLayout) itemView.findViewById(R.id.layout_img2);


        }
    }
}
