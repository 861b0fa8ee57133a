package com.norvitor.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.norvitor.ui.adapter.LoopPagerAdapter;

/**
 * 自动轮播的ViewPager：循环翻页，底部显示页码指示，可监听页面点击。
 * <p>
 * Pages turn every PLAY_DELAY ms while the view is attached and has more than one page. A touch
 * holds the timer until the finger lifts.
 */
public class RollPagerView extends RelativeLayout {

    private static final int PLAY_DELAY = 4000;

    private ViewPager viewPager;
    private LoopPagerAdapter adapter;
    private IconHintView hintView;
    private OnItemClickListener onItemClickListener;
    private Handler handler = new Handler();

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position % adapter.getRealCount());
                }
            }
        });
    }

    /**
     * Starts in the middle of the adapter's looped range, on a page showing item 0, so the user
     * can swipe either way.
     */
    public void setAdapter(LoopPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        int middle = adapter.getCount() / 2;
        viewPager.setCurrentItem(middle - middle % adapter.getRealCount(), false);
        startPlay();
    }

    /**
     * Shows hintView centred along the bottom edge; it is set after the adapter.
     */
    public void setHintView(IconHintView hintView) {
        this.hintView = hintView;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(hintView, params);
        hintView.initView(adapter.getRealCount());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Called by LoopPagerAdapter when a page is tapped, with the item's real position.
     */
    public void performItemClick(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }

    private void startPlay() {
        handler.removeCallbacks(playTask);
        if (adapter != null && adapter.getRealCount() > 1) {
            handler.postDelayed(playTask, PLAY_DELAY);
        }
    }

    private void stopPlay() {
        handler.removeCallbacks(playTask);
    }

    private Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // At the end of the range (only reached when the adapter does not loop) it wraps to 0.
            int next = (viewPager.getCurrentItem() + 1) % adapter.getCount();
            viewPager.setCurrentItem(next);
            handler.postDelayed(this, PLAY_DELAY);
        }
    };

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
