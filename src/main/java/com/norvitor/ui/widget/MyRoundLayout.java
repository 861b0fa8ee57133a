package com.norvitor.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角布局：按设置的圆角裁剪子View（如其中的图片）。
 * <p>
 * Radii are given in dp. Corners that were never set stay square.
 */
public class MyRoundLayout extends RelativeLayout {

    /**
     * x and y radius of each corner in px, in Path order: top left, top right, bottom right,
     * bottom left.
     */
    private float[] radii = new float[8];
    private Path path = new Path();
    private RectF rect = new RectF();

    public MyRoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rounds all four corners.
     */
    public void setAllDiagonal(float radius) {
        for (int i = 0; i < radii.length; i++) {
            radii[i] = toPx(radius);
        }
        invalidate();
    }

    public void setDrawTopLeft(float radius) {
        radii[0] = radii[1] = toPx(radius);
        invalidate();
    }

    public void setDrawTopRight(float radius) {
        radii[2] = radii[3] = toPx(radius);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn through the rounded clip; the layout's own background is not clipped.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    private float toPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
