/*
 * getInfo and getnotice receive the same MessageListBean type through separate callbacks. Both
 * share one parameter map.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.MessageListBean;

import java.util.HashMap;

public interface GetMessageListView {
    void getInfo(MessageListBean bean, int code, String msg);
    void getnotice(MessageListBean bean, int code, String msg);
    HashMap<String,String> param();
}
