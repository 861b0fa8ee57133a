/*
 * Declares a callback that receives a MoneyCenterBean with code and message, plus a string-map
 * request-parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.MoneyCenterBean;

import java.util.HashMap;

public interface MoneyCenterView {
    void getInfo(MoneyCenterBean bean, int code, String msg);
    HashMap<String,String> param();
}
