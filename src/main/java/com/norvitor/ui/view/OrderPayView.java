/*
 * Balance payment and other payment each take their own parameter map. Results come back as a bare
 * code-message pair, an AlipayBean or a WXPayResultBean.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.AlipayBean;
import com.norvitor.ui.inf.model.WXPayResultBean;

import java.util.HashMap;

public interface OrderPayView {
    void getResult(int code, String msg);
    void getAlipayResult(AlipayBean bean, int code, String msg);
    void getWXpayResult(WXPayResultBean bean, int code, String msg);
    HashMap<String,String> balancePayParam();
    HashMap<String,String> otherPayParam();
}
