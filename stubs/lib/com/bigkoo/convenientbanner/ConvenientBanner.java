// Stand-in for the ConvenientBanner library's ConvenientBanner: a ViewPager banner with page dots.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager whose pages come from Holders, with a row of indicator dots over its
 * bottom edge. It can turn the pages by itself at a fixed interval, wrapping from the last page to
 * the first.
 */
public class ConvenientBanner extends FrameLayout {

    /**
     * Where the row of indicator dots sits along the bottom edge.
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL(Gravity.CENTER_HORIZONTAL);

        private final int gravity;

        PageIndicatorAlign(int gravity) {
            this.gravity = gravity;
        }
    }

    private final BannerPager viewPager;

    private final LinearLayout indicatorLayout;

    // {unselected, selected} drawables of the dots; no dots are shown until they are set.
    private int[] indicatorIds;

    private boolean canLoop = true;

    private long turningTime;

    private OnItemClickListener onItemClickListener;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (canLoop && adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        indicatorParams.bottomMargin = margin;
        addView(indicatorLayout, indicatorParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /**
     * Sets the dots' drawables: ids[0] for the other pages, ids[1] for the current one.
     */
    public void setPageIndicator(int[] ids) {
        indicatorIds = ids;
        updateIndicator();
    }

    public void setPageIndicatorAlign(PageIndicatorAlign align) {
        indicatorLayout.setGravity(align.gravity);
    }

    /**
     * With false, swipes no longer move the pages; taps still reach them.
     */
    public void setManualPageable(boolean manualPageable) {
        viewPager.manualPageable = manualPageable;
    }

    /**
     * With false, turning leaves the current page where it is.
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /**
     * Shows one page per item of datas, built by a Holder from the creator. The items are copied,
     * so later changes to the caller's list do not reach the banner until the next call.
     */
    public <T> void setPages(final CBViewHolderCreator creator, List<T> datas) {
        final List<T> items = new ArrayList<>(datas);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                Holder<T> holder = (Holder<T>) creator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, items.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateIndicator();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Moves to the next page every turningTime milliseconds until stopTurning. Pages set later are
     * turned too.
     */
    public void startTurning(long turningTime) {
        removeCallbacks(turnTask);
        this.turningTime = turningTime;
        postDelayed(turnTask, turningTime);
    }

    public void stopTurning() {
        removeCallbacks(turnTask);
    }

    /**
     * Rebuilds the dots: one per page, the current one with the selected drawable.
     */
    private void updateIndicator() {
        indicatorLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        if (indicatorIds == null || adapter == null) {
            return;
        }
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, 0, padding, 0);
            dot.setImageResource(i == viewPager.getCurrentItem() ? indicatorIds[1] : indicatorIds[0]);
            indicatorLayout.addView(dot);
        }
    }

    /**
     * A ViewPager that ignores swipes while manual paging is off.
     */
    private static class BannerPager extends ViewPager {

        private boolean manualPageable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return manualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }
    }
}
