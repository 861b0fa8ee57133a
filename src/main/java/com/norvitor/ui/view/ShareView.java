/*
 * Declares a callback delivering a ShareBean with code and message, and a string-map parameter
 * supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.ShareBean;

import java.util.HashMap;

public interface ShareView {
    void getInfo(ShareBean bean, int code, String msg);
    HashMap<String,String> param();
}
