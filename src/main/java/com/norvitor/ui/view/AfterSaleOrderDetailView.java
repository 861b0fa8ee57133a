/*
 * Declares a callback that hands over an AfterSaleOrderDetailBean with code and message, and a
 * string-map parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.AfterSaleOrderDetailBean;

import java.util.HashMap;

public interface AfterSaleOrderDetailView {
    void getInfo(AfterSaleOrderDetailBean bean, int code, String msg);
    HashMap<String,String> param();
}
