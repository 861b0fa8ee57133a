/*
 * Shows one of two lists in a RecyclerView, brand entries or team members, chosen once by
 * companyStyle in the constructor. Every row inflates the same layout, which holds a brand block
 * and two team blocks, and onBindViewHolder shows one block and hides the other two. getItemCount
 * reads only the list that matches the style, so the other list may be null. Any style other than
 * 1 or 2 gives an empty list, so no row is ever bound. Images are loaded with Glide from
 * Declare.ServerletUrl joined in front of the path each bean returns.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.HomePageData;
import com.norvitor.ui.widget.MyRoundLayout;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Set only in the constructor: 1 binds rows from companyBeanList and 2 binds rows from
     * companyTeamBeanList.
     */
    private int companyStyle;//1.品牌介绍，2.团队介绍
    private List<HomePageData.DataBean.CompanyBean> companyBeanList;
    private List<HomePageData.DataBean.CompanyTeamBean> companyTeamBeanList;

    public CompanyAdapter(Context context, List<HomePageData.DataBean.CompanyBean> companyBeanList,
                          List<HomePageData.DataBean.CompanyTeamBean> companyTeamBeanList, int companyStyle) {
        this.context = context;
        this.companyStyle = companyStyle;
        this.companyBeanList = companyBeanList;
        this.companyTeamBeanList = companyTeamBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the root view's layout params from the XML are not
        // applied; CompanyHolder sets width and height itself to make up for that.
        View view= LayoutInflater.from(context).inflate(R.layout.adapter_company, null, false);
        return new CompanyAdapter.CompanyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        CompanyHolder holder1= (CompanyHolder) holder;
        // Each branch sets the visibility of all three blocks, because a recycled holder can still
        // be showing the block from the row it held before.
        if (companyStyle==1){//品牌介绍列表
            holder1.companyBrief.setVisibility(View.VISIBLE);
            holder1.layoutImg1.setAllDiagonal(10);
            holder1.companyTeam1.setVisibility(View.GONE);
            holder1.companyTeam2.setVisibility(View.GONE);
            //品牌介绍图片
            Glide.with(context)
                    .load(Declare.ServerletUrl+companyBeanList.get(i).getLogo())
                    .into(holder1.imgCompanybrief);
            holder1.nameCompanybrief.setText(companyBeanList.get(i).getName());//品牌名称
            holder1.contentCompanybrief.setText(companyBeanList.get(i).getContent());//品牌连接详情
        }else if (companyStyle==2){//团队介绍列表
            // Alternates the two team blocks by position: 0 uses companyTeam1, 1 uses
            // companyTeam2, 2 uses companyTeam1 again, and position 3 gives 3 % 2 = 1, so it goes
            // to companyTeam2.
            if (i%2==0){//偶数在左边
                holder1.companyTeam1.setVisibility(View.VISIBLE);
                holder1.layoutImg2.setAllDiagonal(10);
                holder1.companyTeam2.setVisibility(View.GONE);
                holder1.companyBrief.setVisibility(View.GONE);
                //团队图片
                Glide.with(context)
                        .load(Declare.ServerletUrl+companyTeamBeanList.get(i).getImage())
                        .into(holder1.imgCompanyteam1);
                holder1.nameCompanyteam1.setText(companyTeamBeanList.get(i).getName());//名字
                holder1.postCompanyteam1.setText(companyTeamBeanList.get(i).getPosition());//职位
                holder1.contentCompanyteam1.setText(companyTeamBeanList.get(i).getContent());//详情
            }else {//奇数在右边
                holder1.companyTeam2.setVisibility(View.VISIBLE);
                holder1.layoutImg3.setAllDiagonal(10);
                holder1.companyTeam1.setVisibility(View.GONE);
                holder1.companyBrief.setVisibility(View.GONE);
                //团队图片
                Glide.with(context)
                        .load(Declare.ServerletUrl+companyTeamBeanList.get(i).getImage())
                        .into(holder1.imgCompanyteam2);
                holder1.nameCompanyteam2.setText(companyTeamBeanList.get(i).getName());//名字
                holder1.postCompanyteam2.setText(companyTeamBeanList.get(i).getPosition());//职位
                holder1.contentCompanyteam2.setText(companyTeamBeanList.get(i).getContent());//详情
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the list used by the current style, and a null list counts as 0.
        // onBindViewHolder is therefore never called for a style whose list is null, and it cannot
        // read from that list.
        if (companyStyle==1){//品牌介绍列表
            return companyBeanList!=null?companyBeanList.size():0;
        }else  if (companyStyle==2){//团队介绍列表
            return companyTeamBeanList!=null?companyTeamBeanList.size():0;
        }else {
            return 0;
        }
    }

    /**
     * Looks up every view of adapter_company once per inflated row, so binding only assigns
     * values. onBindViewHolder pairs layoutImg1 with the brand block, layoutImg2 with companyTeam1
     * and layoutImg3 with companyTeam2.
     */
    class CompanyHolder extends RecyclerView.ViewHolder {
        //品牌介绍
        LinearLayout companyBrief;//品牌简介布局
        ImageView imgCompanybrief;//品牌简介图片
        TextView nameCompanybrief;//品牌名
        TextView contentCompanybrief;//品牌介绍内容

        //团队介绍
        RelativeLayout companyTeam1;//队员介绍布局
        ImageView imgCompanyteam1;//队员介绍图片
        TextView nameCompanyteam1;//姓名
        TextView postCompanyteam1;//职位
        TextView contentCompanyteam1;//详情

        RelativeLayout companyTeam2;//队员介绍布局
        ImageView imgCompanyteam2;//队员介绍图片
        TextView postCompanyteam2;//职位
        TextView nameCompanyteam2;//姓名
        TextView contentCompanyteam2;//详情

        MyRoundLayout layoutImg1;
        MyRoundLayout layoutImg2;
        MyRoundLayout layoutImg3;
        public CompanyHolder(View itemView) {
            super(itemView);
            // Because the row had no parent when inflated, these params make it fill the list's
            // width and take the height of its content.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            companyBrief=itemView.findViewById(R.id.company_brief);
            imgCompanybrief=itemView.findViewById(R.id.img_companybrief);
            nameCompanybrief=itemView.findViewById(R.id.name_companybrief);
            contentCompanybrief=itemView.findViewById(R.id.content_companybrief);

            companyTeam1=itemView.findViewById(R.id.company_team1);
            imgCompanyteam1=itemView.findViewById(R.id.img_companyteam1);
            nameCompanyteam1=itemView.findViewById(R.id.name_companyteam1);
            postCompanyteam1=itemView.findViewById(R.id.post_companyteam1);
            contentCompanyteam1=itemView.findViewById(R.id.content_companyteam1);

            companyTeam2=itemView.findViewById(R.id.company_team2);
            imgCompanyteam2=itemView.findViewById(R.id.img_companyteam2);
            postCompanyteam2=itemView.findViewById(R.id.post_companyteam2);
            nameCompanyteam2=itemView.findViewById(R.id.name_companyteam2);
            contentCompanyteam2=itemView.findViewById(R.id.content_companyteam2);

            layoutImg1=itemView.findViewById(R.id.layout_img1);
            layoutImg2=itemView.findViewById(R.id.layout_img2);
            layoutImg3=itemView.findViewById(R.id.layout_img3);
        }
    }

}
