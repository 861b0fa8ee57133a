/*
 * Declares a callback that receives a LimitBuyBean with code and message, plus a string-map
 * request-parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.LimitBuyBean;

import java.util.HashMap;

public interface GetLimitBuyView {
    void getInfo(LimitBuyBean bean, int code, String msg);
    HashMap<String,String> param();
}
