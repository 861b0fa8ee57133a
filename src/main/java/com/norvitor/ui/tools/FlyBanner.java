/*
 * Shows web images as swipeable pages with a dot per page near the bottom edge, and can turn the
 * pages on a timer. setImagesUrl builds one ImageView and one dot for each url and installs a
 * fresh ImageAdapter over that list. Page changes, whether swiped or made by the timer, reach
 * selectPoint through the page listener. startAutoPlay and stopAutoPlay post and remove a single
 * Runnable on the view's Handler.
 */
package com.norvitor.ui.tools;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：按网址加载图片，自动翻页，底部圆点指示当前页。
 */
public class FlyBanner extends RelativeLayout {

    /**
     * Time each page stays before the next one, in milliseconds.
     */
    private static final int PLAY_DELAY = 3000;

    private ViewPager viewPager;
    private LinearLayout pointLayout;
    /**
     * The pages themselves; ImageAdapter reads this list, and it stays index-aligned with the dots
     * in pointLayout.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Created with the view, so it runs playTask on the thread that built the banner.
     */
    private Handler handler = new Handler();

    public FlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        pointLayout = new LinearLayout(context);
        pointLayout.setGravity(Gravity.CENTER);
        LayoutParams pointParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        // dp(8) lifts the dots off the bottom; at density 3.0 it is (int)(24 + 0.5) = 24 px.
        pointParams.bottomMargin = dp(8);
        addView(pointLayout, pointParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    /**
     * Replaces the pages with one image per url, each loaded with Glide, and returns to the first
     * page. Auto-play is not started here.
     */
    public void setImagesUrl(List<String> urls) {
        imageViews.clear();
        pointLayout.removeAllViews();
        RequestOptions options = new RequestOptions().centerCrop().placeholder(new ColorDrawable(0xFFF5F5F5));
        for (int i = 0; i < urls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(urls.get(i)).apply(options).into(imageView);
            imageViews.add(imageView);

            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            pointLayout.addView(point, params);
        }
        viewPager.setAdapter(new ImageAdapter());
        // Sets the dot colours for page 0 right away rather than waiting for a page change.
        selectPoint(0);
    }

    /**
     * Turns the page every PLAY_DELAY ms, wrapping from the last page to the first. Calling it
     * again restarts the timer rather than adding a second one.
     */
    public void startAutoPlay() {
        handler.removeCallbacks(playTask);
        handler.postDelayed(playTask, PLAY_DELAY);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(playTask);
    }

    private Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one page there is nothing to turn to, but the task still reposts itself
            // until stopAutoPlay. With 3 pages on page 2, (2 + 1) % 3 = 0 goes back to the first.
            if (imageViews.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
            }
            handler.postDelayed(this, PLAY_DELAY);
        }
    };

    private void selectPoint(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            // Each dot gets a new oval drawable: opaque white for the current page,
            // half-transparent white otherwise.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            pointLayout.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: dp(6) at density 1.5 is (int)(9 + 0.5) = 9.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its ImageView itself, so identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = imageViews.get(position);
            // The same ImageView is reused whenever its page is created; destroyItem must remove
            // it first, since a view can have only one parent.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
