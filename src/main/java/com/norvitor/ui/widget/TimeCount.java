package com.norvitor.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.norvitor.R;

/**
 * 定时器
 */
public class TimeCount extends CountDownTimer {

    private TextView textView;
    private Context context;
    // 决定倒计时按钮的样式与结束文字
    private int type;
    private static final int COUNT_DOWN_INTERVAL = 1000;

    /**
     * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
     *                          until the countdown is done and {@link #onFinish()} is called.
     * @param textView          The view that shows the countdown.
     */
    public TimeCount(Context context, long millisInFuture, TextView textView, int type) {
        super(millisInFuture, COUNT_DOWN_INTERVAL);
        this.textView = textView;
        this.context = context;
        this.type = type;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        if (type == 1) {
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.round_pink_bg1);
            textView.setText("获取验证码");
        } else if (type == 2) {
            textView.setText("点击获取");
        } else if (type == 3) {
            textView.setTextColor(context.getResources().getColor(R.color.pink));
            textView.setText("获取验证码");
        }
        textView.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        if (type == 1) {
            textView.setTextColor(context.getResources().getColor(R.color.tv_press));
            textView.setBackgroundResource(R.drawable.btn_normal_bg);
        }
        textView.setEnabled(false);
        textView.setText(millisUntilFinished / 1000 + "秒");
    }
}
