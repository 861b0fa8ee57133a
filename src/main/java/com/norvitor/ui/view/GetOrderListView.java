/*
 * Declares an order-list bean callback and a bare code-message result callback. Listing parameters
 * and operation parameters are supplied as separate maps.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.OrderListBean;

import java.util.HashMap;

public interface GetOrderListView {
    void getOrderList(OrderListBean bean, int code, String msg);
    void getResult(int code, String msg);
    HashMap<String,String> param();
    HashMap<String,String> operateParam();
}
