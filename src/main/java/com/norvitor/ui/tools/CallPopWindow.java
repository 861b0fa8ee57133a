package com.norvitor.ui.tools;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvitor.R;

/**
 * 联系客服弹窗：显示客服电话，点击号码拨打。
 */
public class CallPopWindow extends PopupWindow {

    /**
     * @param itemsOnClick receives clicks on tv_phone (call) and on the cancel row; the caller
     *                     dismisses the window for either.
     * @param phone        the number shown on tv_phone
     */
    public CallPopWindow(Activity context, View.OnClickListener itemsOnClick, String phone) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_call, null);
        TextView tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvPhone.setText(phone);
        tvPhone.setOnClickListener(itemsOnClick);
        view.findViewById(R.id.pop_call_cancel).setOnClickListener(itemsOnClick);

        setContentView(view);
        // Four fifths of the screen width, so the centred window leaves a margin on both sides.
        setWidth(context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is needed for a tap outside the window to dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
