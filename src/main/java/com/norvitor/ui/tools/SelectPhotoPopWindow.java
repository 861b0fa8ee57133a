package com.norvitor.ui.tools;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norvitor.R;

/**
 * 选择图片弹窗：拍照、从相册选择、取消，显示在屏幕底部。
 */
public class SelectPhotoPopWindow extends PopupWindow {

    /**
     * @param itemsOnClick receives clicks on take_photo, select_photo and the cancel row; the
     *                     caller dismisses the window for each.
     */
    public SelectPhotoPopWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_photo, null);
        view.findViewById(R.id.take_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.select_photo).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.pop_photo_cancel).setOnClickListener(itemsOnClick);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is needed for a tap outside the window to dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
