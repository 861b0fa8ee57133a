package com.norvitor.ui.tools;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 显示全部行的网格布局管理器，用于嵌在可滚动页面中的图片网格。
 * <p>
 * Auto-measure (on by default) lays out every row when the page around the RecyclerView gives it
 * an unbounded height, as a ScrollView or an outer list row does, so a wrap_content grid takes the
 * full height of all rows. The grid then has nothing left to scroll, so it never claims a vertical
 * drag; drags go to the page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
