/*
 * Declares an order-confirmation bean callback and a result callback that carries a payMoney
 * string with code and message. Parameters come from separate maps, param and getPreOrderParam.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.OrderConfirmBean;

import java.util.HashMap;

public interface OrderConfirmView {
    void getInfo(OrderConfirmBean bean, int code, String msg);
    void getResult(String payMoney, int code, String msg);
    HashMap<String,String> param();
    HashMap<String,String>getPreOrderParam();
}
