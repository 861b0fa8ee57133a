package com.norvitor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * 商品详情页的ScrollView：滚动时报告标题栏的渐变比例和当前所在的区块，也可滚动到指定区块。
 * <p>
 * The fade zone runs from the top of the page until the banner set with setViewPager has scrolled
 * under the header, i.e. over (banner height - header height) px. Sections are given as the scroll
 * offsets where they start; the current section is the last one whose offset has been reached.
 */
public class IdeaScrollView extends ScrollView {

    private ArrayList<Integer> arrayDistance = new ArrayList<>();
    private RollPagerView viewPager;
    private int headerHeight;
    private int currentPosition;
    private float lastPercentage = -1;
    private OnScrollChangedColorListener onScrollChangedColorListener;
    private OnSelectedIndicateChangedListener onSelectedIndicateChangedListener;

    public IdeaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param offsets scroll offset at which each section starts, in section order
     */
    public void setArrayDistance(ArrayList<Integer> offsets) {
        this.arrayDistance = offsets;
    }

    /**
     * @param headerHeight height of the header that covers the top of the page, in px
     */
    public void setViewPager(RollPagerView viewPager, int headerHeight) {
        this.viewPager = viewPager;
        this.headerHeight = headerHeight;
    }

    /**
     * Scrolls smoothly to the start of section index.
     */
    public void setPosition(int index) {
        smoothScrollTo(0, arrayDistance.get(index));
    }

    public void setOnScrollChangedColorListener(OnScrollChangedColorListener onScrollChangedColorListener) {
        this.onScrollChangedColorListener = onScrollChangedColorListener;
    }

    public void setOnSelectedIndicateChangedListener(OnSelectedIndicateChangedListener onSelectedIndicateChangedListener) {
        this.onSelectedIndicateChangedListener = onSelectedIndicateChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (viewPager != null && onScrollChangedColorListener != null) {
            int fadeDistance = Math.max(1, viewPager.getHeight() - headerHeight);
            float percentage = Math.max(0f, Math.min(1f, (float) t / fadeDistance));
            // Listeners hear only changes, so past the fade zone they stop being called.
            if (percentage != lastPercentage) {
                lastPercentage = percentage;
                onScrollChangedColorListener.onChanged(percentage);
                // The two halves of the fade, each reported as its own 0..1 progress.
                if (percentage < 0.5f) {
                    onScrollChangedColorListener.onChangedFirstColor(percentage * 2);
                } else {
                    onScrollChangedColorListener.onChangedSecondColor((percentage - 0.5f) * 2);
                }
            }
        }

        int position = 0;
        for (int i = 0; i < arrayDistance.size(); i++) {
            if (t >= arrayDistance.get(i)) {
                position = i;
            }
        }
        if (position != currentPosition) {
            currentPosition = position;
            if (onSelectedIndicateChangedListener != null) {
                onSelectedIndicateChangedListener.onSelectedChanged(position);
            }
        }
    }

    public interface OnScrollChangedColorListener {
        /**
         * @param percentage how far through the fade zone the page is scrolled, 0 to 1
         */
        void onChanged(float percentage);

        void onChangedFirstColor(float percentage);

        void onChangedSecondColor(float percentage);
    }

    public interface OnSelectedIndicateChangedListener {
        void onSelectedChanged(int position);
    }
}
