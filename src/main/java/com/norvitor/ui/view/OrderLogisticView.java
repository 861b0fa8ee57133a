/*
 * Declares a callback that delivers an OrderLogisticBean with code and message, plus a string-map
 * parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.OrderLogisticBean;

import java.util.HashMap;

public interface OrderLogisticView {
    void getOrderLogistic(OrderLogisticBean bean, int code, String msg);
    HashMap<String,String> params();
}
