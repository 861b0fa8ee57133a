package com.norvitor.ui.tools;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的item间距。
 * <p>
 * The gap is shared between neighbouring columns so that every column keeps the same width. For
 * example, with 2 columns, spacing 30 and no edge, the left column gets 0 left and 15 right, the
 * right column 15 left and 0 right, and every row after the first gets 30 on top.
 */
public class RecyclerviewItem extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    // true also puts the gap outside the first and last column and above and below the grid
    private boolean includeEdge;

    public RecyclerviewItem(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
