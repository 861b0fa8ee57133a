// Stand-in for the XTabLayout library's XTabLayout: a row of text tabs driving a ViewPager.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal row of equally wide text tabs. Once set up with a ViewPager, it shows one tab per
 * page titled with the adapter's page title; tapping a tab shows its page, and the current page's
 * tab is drawn selected.
 */
public class XTabLayout extends LinearLayout {

    private ViewPager viewPager;

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Returns a tab that is not shown until it is passed to addTab.
     */
    public Tab newTab() {
        return new Tab(getContext());
    }

    /**
     * Adds the tab at the end of the row. Its index is its position in the row.
     */
    public void addTab(final Tab tab) {
        final int index = getChildCount();
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Replaces the tabs with one per page of the pager's adapter, titled by getPageTitle, and keeps
     * the selected tab on the current page.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)));
        }
        selectTab(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    private void selectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tabView = (TextView) getChildAt(i);
            tabView.setSelected(i == index);
            tabView.setTextColor(i == index ? Color.BLACK : Color.GRAY);
        }
    }

    /**
     * One tab: a centred line of text.
     */
    public static class Tab {

        private final TextView view;

        Tab(Context context) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
        }

        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }
    }
}
