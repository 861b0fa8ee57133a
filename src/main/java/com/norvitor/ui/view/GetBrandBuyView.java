/*
 * Declares a callback that receives a BrandBuyBean with code and message, plus a string-map
 * request-parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.BrandBuyBean;

import java.util.HashMap;

public interface GetBrandBuyView {
    void getInfo(BrandBuyBean bean, int code, String msg);
    HashMap<String,String> param();
}
