/*
 * Declares a callback receiving a HaiTaoBean with code and message, and a string-map parameter
 * supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.HaiTaoBean;

import java.util.HashMap;

public interface GetHaiTaoView {
    void getInfo(HaiTaoBean bean, int code, String msg);
    HashMap<String,String> param();
}
