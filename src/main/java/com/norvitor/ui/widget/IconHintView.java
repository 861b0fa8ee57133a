package com.norvitor.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 轮播图的页码指示：每页一个图标，当前页用选中图标。
 */
public class IconHintView extends LinearLayout {

    private int focusResId;
    private int normalResId;
    private int size;

    /**
     * @param focusResId  drawable of the current page's icon
     * @param normalResId drawable of the other pages' icons
     * @param size        width and height of each icon, in px
     */
    public IconHintView(Context context, int focusResId, int normalResId, int size) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
        this.size = size;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Rebuilds the row with one icon per page and marks the first page.
     */
    void initView(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 3;
            params.rightMargin = size / 3;
            addView(icon, params);
        }
        setCurrent(0);
    }

    void setCurrent(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == position ? focusResId : normalResId);
        }
    }
}
