/*
 * A five-star rating control painted on a Canvas. onMeasure asks for five stars of 20dp with 6dp
 * gaps plus padding, onDraw fills the first `rating` stars from the star() path, and onTouchEvent
 * turns the touch x into a star count. Drawing and touch shrink the star to the available height
 * in the same way, so hits line up with the drawn stars.
 */
package com.norvitor.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分条：五颗星，点击或滑动选择1到5星，默认5星。
 * <p>
 * Stars are drawn, not loaded from images: filled ones in gold, the rest in grey. Each change of
 * the star count is reported once through OnRatingChangeListener.
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    /**
     * Stays between 1 and STAR_COUNT and changes only through touch.
     */
    private int rating = STAR_COUNT;
    private float starSize;
    private float starGap;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path starPath = new Path();
    private OnRatingChangeListener onRatingChangeListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Converted from dp to px; at density 2 a star is 40px and a gap 12px, so onMeasure asks
        // for 5*40 + 4*12 = 248 plus padding.
        starSize = 20 * density;
        starGap = 6 * density;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (STAR_COUNT * starSize + (STAR_COUNT - 1) * starGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view shorter than starSize shrinks the stars to fit its height, but they never grow
        // past starSize.
        float size = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), starSize);
        float radius = size / 2;
        float cy = getPaddingTop() + radius;
        for (int i = 0; i < STAR_COUNT; i++) {
            // Example: size 40, gap 12 and no padding put star 2's centre at 2*52 + 20 = 124.
            float cx = getPaddingLeft() + i * (size + starGap) + radius;
            paint.setColor(i < rating ? 0xFFFFB400 : 0xFFDDDDDD);
            canvas.drawPath(star(cx, cy, radius), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touching anywhere over a star, or the gap after it, selects that star.
        float step = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), starSize) + starGap;
        // Example: with a step of 52, x = 130 gives 2.5, which is cut to 2, plus 1, so star 3 is
        // chosen.
        int touched = (int) ((event.getX() - getPaddingLeft()) / step) + 1;
        // Touches beyond either end, including drags that leave the view, clamp to 1 or 5.
        touched = Math.max(1, Math.min(STAR_COUNT, touched));
        // Redraws and notifies only when the count changes, so the listener hears each new value
        // once.
        if (touched != rating) {
            rating = touched;
            invalidate();
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(rating);
            }
        }
        // Claiming every event, including the down, keeps the move events coming, so dragging
        // updates the rating.
        return true;
    }

    /**
     * A five-pointed star centred on (cx, cy), first point straight up.
     */
    private Path star(float cx, float cy, float radius) {
        starPath.reset();
        // Inner vertices lie at 0.4 of the outer radius.
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            float r = i % 2 == 0 ? radius : inner;
            // Ten vertices 36 degrees apart, alternating between outer and inner radius; the -π/2
            // offset is needed because screen y grows downward.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
        // The same Path object is reset on each call, so a result must be drawn before star() runs
        // again, as onDraw does.
        return starPath;
    }

    public interface OnRatingChangeListener {
        /**
         * The int rating is widened to float here.
         */
        void onRatingChange(float ratingCount);
    }
}
