/*
 * Declares a callback receiving an AboutUsBean with code and message, and a string-map parameter
 * supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.AboutUsBean;

import java.util.HashMap;

public interface AboutUsView {
    void getInfo(AboutUsBean bean, int code, String msg);
    HashMap<String,String> param();
}
