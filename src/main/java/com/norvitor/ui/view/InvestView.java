/*
 * Declares a bound-bank list callback and a payment callback carrying a WXPayResultBean. List
 * parameters and payment parameters are supplied as separate string maps.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.BindedBankBean;
import com.norvitor.ui.inf.model.WXPayResultBean;

import java.util.HashMap;

public interface InvestView {
    void getDataList(BindedBankBean bean, int code, String msg);
    void getPayResult(WXPayResultBean bean, int code, String msg);
    HashMap<String,String> param();
    HashMap<String,String> PayParam();
}
