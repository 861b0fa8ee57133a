/*
 * Draws a six-box password field: the EditText holds the text, limited to six numeric characters,
 * and onDraw paints a bordered row of boxes with one dot per character. onMeasure sets the height
 * to one sixth of the measured width, and onTextChanged hands the full text to the listener once
 * it is six characters long.
 */
package com.norvitor.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支付密码输入框：六个方格，每输入一位显示一个圆点，输满六位时回调OnTextFinishListener。
 * <p>
 * The typed text itself is never drawn. The view is always one sixth as tall as it is wide, so
 * each box is square.
 */
public class PayPwdEditText extends EditText {

    private static final int PWD_LENGTH = 6;

    private Paint borderPaint;
    private Paint dotPaint;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The length limit keeps the dot count within the six boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(0xFFCCCCCC);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(0xFF333333);
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width that super measured is kept. Example: a width of 360 gives a height of 60, so
        // each box is 60 by 60.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / PWD_LENGTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float boxWidth = (float) getWidth() / PWD_LENGTH;
        // The border is inset by half the stroke width so the whole stroke falls inside the view;
        // with a stroke of 2 the rectangle runs from 1 to width - 1.
        float half = borderPaint.getStrokeWidth() / 2;
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        // Five dividers at multiples of boxWidth, since the outer rectangle supplies the two ends.
        for (int i = 1; i < PWD_LENGTH; i++) {
            canvas.drawLine(boxWidth * i, 0, boxWidth * i, getHeight(), borderPaint);
        }
        for (int i = 0; i < length(); i++) {
            // Dot i sits at the centre of box i with a radius of one eighth of a box. Example:
            // width 360 gives boxes of 60, so dot 2 is centred at x = 150 with radius 7.5.
            canvas.drawCircle(boxWidth * i + boxWidth / 2, getHeight() / 2f, boxWidth / 8, dotPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs from the EditText constructor, before the listener can be set.
        if (onTextFinishListener != null && text.length() == PWD_LENGTH) {
            onTextFinishListener.onFinish(text.toString());
        }
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
