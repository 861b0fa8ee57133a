/*
 * Declares three parameter maps beside three callbacks. The buy result also carries a paymentMoney
 * string, while the add result has only code and message.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.SkuBean;

import java.util.HashMap;

public interface GoodsOperationView {
    void getSkuResult(SkuBean bean, int code, String msg);
    void getBuyResult(int code, String msg,String paymentMoney);
    void getAddResult(int code, String msg);
    HashMap<String,String> Param();
    HashMap<String,String> AddParam();
    HashMap<String,String> getSkuParam();
}
