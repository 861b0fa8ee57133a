/*
 * Declares a callback that receives a GroupBuyBean with code and message, plus a string-map
 * request-parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.GroupBuyBean;

import java.util.HashMap;

public interface GetGroupBuyView {
    void getInfo(GroupBuyBean bean, int code, String msg);
    HashMap<String,String> param();
}
