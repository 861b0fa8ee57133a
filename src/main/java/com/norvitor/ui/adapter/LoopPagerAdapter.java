package com.norvitor.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norvitor.ui.widget.RollPagerView;

/**
 * RollPagerView的循环适配器：子类只需提供真实页数和每页的View。
 * <p>
 * With four or more items the pager gets LOOPS copies of them, so it can be swiped round and
 * round; pager position p shows item p % getRealCount(). With three or fewer it does not loop:
 * subclasses may hand out one fixed view per item, and the pager keeps up to four pages at once
 * while it swaps them (three kept, one added), so fewer items would need one view in two pages.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    private static final int LOOPS = 1000;

    private RollPagerView viewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * @param position the item's real position, 0 to getRealCount() - 1
     */
    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        return getRealCount() > 3 ? getRealCount() * LOOPS : getRealCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Adds the item's view and reports a tap on it to the RollPagerView's item listener.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int realPosition = position % getRealCount();
        View view = getView(container, realPosition);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.performItemClick(realPosition);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
