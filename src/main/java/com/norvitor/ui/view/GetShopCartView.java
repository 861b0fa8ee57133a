/*
 * Cart loading, deletion and update each have a parameter map and a callback. getOrderId instead
 * delivers an order id string alongside code and message.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.ShopCartBean;

import java.util.HashMap;

public interface GetShopCartView {
    void getShopCart(ShopCartBean bean, int code, String msg);
    void getDelResult(int code, String msg);
    void getUpdateResult(int code, String msg);
    void getOrderId(String orderId, int code, String msg);
    HashMap<String,String> param();
    HashMap<String,String> delParam();
    HashMap<String,String> updateParam();
}
