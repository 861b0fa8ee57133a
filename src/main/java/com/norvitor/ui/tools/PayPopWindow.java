package com.norvitor.ui.tools;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.ui.widget.PayPwdEditText;

/**
 * 输入支付密码弹窗：显示金额，输满六位密码后回调 onFinish。
 */
public class PayPopWindow extends PopupWindow {

    /**
     * @param itemsOnClick receives clicks on tv_forget_pwd and img_cancel
     * @param amount       the amount shown, without the currency sign
     * @param onFinish     called with the password once all six digits are typed
     * @param type         1 recharge, 2 withdrawal, 3 order payment; selects the label above the
     *                     amount
     */
    public PayPopWindow(Activity context, View.OnClickListener itemsOnClick, String amount,
                        PayPwdEditText.OnTextFinishListener onFinish, int type) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_pay, null);
        TextView tvType = (TextView) view.findViewById(R.id.pop_pay_type);
        if (type == 1) {
            tvType.setText("充值金额");
        } else if (type == 2) {
            tvType.setText("提现金额");
        } else {
            tvType.setText("支付金额");
        }
        ((TextView) view.findViewById(R.id.pop_pay_amount)).setText("￥" + amount);
        PayPwdEditText pwdEditText = (PayPwdEditText) view.findViewById(R.id.pop_pay_pwd);
        pwdEditText.setOnTextFinishListener(onFinish);
        view.findViewById(R.id.tv_forget_pwd).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.img_cancel).setOnClickListener(itemsOnClick);

        setContentView(view);
        // Four fifths of the screen width, so the centred window leaves a margin on both sides.
        setWidth(context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Focusable so the password box takes the keyboard; the keyboard opens with the window.
        setFocusable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pwdEditText.requestFocus();
    }
}
