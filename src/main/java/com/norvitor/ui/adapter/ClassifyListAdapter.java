/*
 * Shows parent categories. Each row holds a name, an image and a nested three-column grid of
 * sub-categories drawn by ClassListAdapter. Every bind builds a new child adapter and a new grid
 * layout manager for the row's nested RecyclerView from that category's child list.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.model.CateBean;

import java.util.ArrayList;
import java.util.List;

public class ClassifyListAdapter extends RecyclerView.Adapter<ClassifyListAdapter.MyViewHolder> {

    private Context context;
    private List<CateBean.DataBean.ChlistBean> list;
    /**
     * Holds the child list of whichever row was bound last. Each bind overwrites it before passing
     * it to the nested adapter.
     */
    private List<CateBean.DataBean.ChlistBean.CchlistBean> cchlist = new ArrayList<>();

    private LayoutInflater inflater;
    public ClassifyListAdapter( Context context, List<CateBean.DataBean.ChlistBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view = inflater.inflate(R.layout.classify_list_item,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        CateBean.DataBean.ChlistBean bean = list.get(position);
        holder.className.setText(bean.getName());
        Glide.with(context).load(Declare.ServerletUrl+bean.getImage()).into(holder.sortimg);
        cchlist = bean.getCchlist();
        // A new adapter and layout manager are set on each bind, so a recycled row replaces the
        // previous category's grid with this category's children.
        ClassListAdapter adapter = new ClassListAdapter(context,cchlist);
        // Three columns, so eight children lay out as rows of 3, 3 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView className;
        RecyclerView recyclerView;
        ImageView sortimg;
        public MyViewHolder(View view) {
            super(view);
            className = (TextView) view.findViewById(R.id.class_name);
            recyclerView = (RecyclerView) view.findViewById(R.id.class_recyclerview);
            sortimg = (ImageView) view.findViewById(R.id.sort_img);
        }
    }

}
