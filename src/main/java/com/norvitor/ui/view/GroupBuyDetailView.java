/*
 * Declares a callback that receives a GroupBuyDetailBean with code and message, plus a string-map
 * request-parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.GroupBuyDetailBean;

import java.util.HashMap;

public interface GroupBuyDetailView {
    void getInfo(GroupBuyDetailBean bean, int code, String msg);
    HashMap<String,String> param();
}
