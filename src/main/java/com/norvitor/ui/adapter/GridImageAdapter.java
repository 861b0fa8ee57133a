/*
 * Shows chosen images in a grid with a trailing add cell. getItemCount adds one cell while the
 * list holds fewer than selectMax entries, and onBindViewHolder treats the position equal to
 * list.size() as that add cell, sending its tap to the add-picture listener. Other positions load
 * the image's path with Glide and send taps to the optional item listener. Each cell layout holds
 * both an image view and an add view, and binding toggles which one is visible.
 */
package com.norvitor.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvitor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的网格：每张图片一格，未选满时最后多一格“添加图片”。
 * <p>
 * The list is held by reference, so the caller changes it and calls notifyDataSetChanged, or
 * passes a new list through setList.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty, so before setList the grid shows only the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to nine images.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /**
     * The add listener is invoked without a null check, so it must be supplied here.
     */
    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        // Swaps the reference without notifying; the caller refreshes the view.
        this.list = list;
    }

    /**
     * Once this many images are in the list the "add" cell is no longer shown.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three images give four cells with the add cell at position 3, while
        // nine images give nine cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_grid_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // When the list is full, no position equals list.size(), so this branch is never taken.
        if (position == list.size()) {
            // The cell after the last image is the "add" cell.
            holder.image.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
        } else {
            // Both visibilities are set in each branch because a recycled holder may last have
            // shown the other kind of cell.
            holder.add.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(list.get(position).getPath())
                    .apply(new RequestOptions().centerCrop().placeholder(new ColorDrawable(0xFFEEEEEE)))
                    .into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The position is read at tap time, since the bound position can go stale
                        // after changes; it can be RecyclerView.NO_POSITION if the holder has been
                        // removed.
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView add;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.grid_image);
            add = (TextView) itemView.findViewById(R.id.grid_add);
        }
    }

    /**
     * @param position index of the tapped image in the list
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
