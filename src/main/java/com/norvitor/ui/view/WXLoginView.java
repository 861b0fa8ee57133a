/*
 * Declares a callback that receives a WXLoginBean with code and message, plus its string-map
 * request parameters.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.WXLoginBean;

import java.util.HashMap;

public interface WXLoginView {
    void getwxloginResult(WXLoginBean bean, int code, String msg);
    HashMap<String,String> wxloginparam();
}
