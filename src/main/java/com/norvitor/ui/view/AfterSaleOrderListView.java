/*
 * Declares a callback that hands over an AfterSaleOrderListBean with code and message, and a
 * string-map parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.AfterSaleOrderListBean;

import java.util.HashMap;

public interface AfterSaleOrderListView {
    void getInfo(AfterSaleOrderListBean bean, int code, String msg);
    HashMap<String,String> param();
}
