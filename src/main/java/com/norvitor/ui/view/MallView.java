/*
 * Declares a callback delivering a CateBean with code and message, plus a string-map parameter
 * supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.CateBean;

import java.util.HashMap;

public interface MallView {
    void getCateInfo(CateBean bean, int code, String msg);
    HashMap<String,String> param();
}
