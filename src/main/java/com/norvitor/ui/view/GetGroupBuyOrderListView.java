/*
 * Declares a group-buy order list callback and a bare code-message result callback. List
 * parameters and operation parameters come from separate maps.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.GroupBuyOrderListBean;

import java.util.HashMap;

public interface GetGroupBuyOrderListView {
    void getOrderList(GroupBuyOrderListBean bean, int code, String msg);
    void getResult(int code, String msg);
    HashMap<String,String> operateParam();
    HashMap<String,String> param();
}
