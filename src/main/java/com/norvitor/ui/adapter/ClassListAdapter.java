/*
 * Shows sub-category tiles, each with a name and an image; tapping a tile opens the goods list for
 * that sub-category. ClassifyListAdapter creates one of these for each parent category row it
 * binds and gives it that category's child list.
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
import com.norvitor.ui.activity.GoodsListActivity;
import com.norvitor.ui.inf.model.CateBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.MyViewHolder> {

    private Context context;
    private List<CateBean.DataBean.ChlistBean.CchlistBean> list;

    private LayoutInflater inflater;

    public ClassListAdapter(Context context, List<CateBean.DataBean.ChlistBean.CchlistBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ClassListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.class_list_item, parent, false);
        ClassListAdapter.MyViewHolder holder = new ClassListAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ClassListAdapter.MyViewHolder holder, int position) {
        // Final so that the click listener below keeps this row's item.
        final CateBean.DataBean.ChlistBean.CchlistBean dataBean = list.get(position);
        holder.className.setText(dataBean.getName());

        // The image path is appended to Declare.ServerletUrl to form the address that Glide loads.
        Glide.with(context).load(Declare.ServerletUrl + dataBean.getImage()).into(holder.classImg);
        holder.LLItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods list screen receives the sub-category id and name, plus the fixed path
                // value "mall".
                Intent intent = new Intent(context, GoodsListActivity.class);
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("name", dataBean.getName());
                intent.putExtra("path", "mall");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null child list gives 0, so that parent category shows an empty grid.
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView className;
        ImageView classImg;
        AutoLinearLayout LLItem;

        public MyViewHolder(View view) {
            super(view);
            className = (TextView) view.findViewById(R.id.class_name);
            classImg = (ImageView) view.findViewById(R.id.class_img);
            LLItem = (AutoLinearLayout) view.findViewById(R.id.ll_item);
        }
    }
}
