package com.norvitor.ui.tools;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvitor.R;
import com.norvitor.ui.adapter.SelectAdapter;

/**
 * 选择银行卡弹窗：已绑定的银行卡列表和添加新卡，充值时另有支付宝、微信两种方式。
 */
public class SelectBankPopWindow extends PopupWindow {

    /**
     * @param onItem       set on adapter here, since SelectAdapter reports row clicks only to a
     *                     listener set through setOnItemClickListener
     * @param adapter      the bound cards, shown in the list
     * @param itemsOnClick receives clicks on rl_add_new_bank, rl_alipay and rl_weixin_pay
     * @param type         1 recharge (shows the Alipay and WeChat rows), 2 withdrawal (hides them)
     */
    public SelectBankPopWindow(Activity context, SelectAdapter.OnItemClickListener onItem,
                               SelectAdapter adapter, View.OnClickListener itemsOnClick, int type) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_bank, null);
        TextView title = (TextView) view.findViewById(R.id.pop_bank_title);
        adapter.setOnItemClickListener(onItem);
        ((ListView) view.findViewById(R.id.pop_bank_list)).setAdapter(adapter);
        view.findViewById(R.id.rl_add_new_bank).setOnClickListener(itemsOnClick);
        View rlAlipay = view.findViewById(R.id.rl_alipay);
        View rlWeixinPay = view.findViewById(R.id.rl_weixin_pay);
        if (type == 1) {
            title.setText("选择充值方式");
            rlAlipay.setOnClickListener(itemsOnClick);
            rlWeixinPay.setOnClickListener(itemsOnClick);
        } else {
            title.setText("选择到账银行卡");
            rlAlipay.setVisibility(View.GONE);
            rlWeixinPay.setVisibility(View.GONE);
        }

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is needed for a tap outside the window to dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
