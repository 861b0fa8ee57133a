/*
 * Declares a callback that receives a FansListBean with code and message, plus a string-map
 * request-parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.FansListBean;

import java.util.HashMap;

public interface GetFansListView {
    void getInfo(FansListBean bean, int code, String msg);
    HashMap<String,String> param();
}
