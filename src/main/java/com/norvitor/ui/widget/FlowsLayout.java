package com.norvitor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 布局文件中使用的流式布局，排列方式同FlowLayout。
 */
public class FlowsLayout extends FlowLayout {

    public FlowsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Margin layout params for the children added in code; the margins separate the tags.
     */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
