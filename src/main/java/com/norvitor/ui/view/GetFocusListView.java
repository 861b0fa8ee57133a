/*
 * Declares a callback for a focus-list bean and one for a bare code-message result. List
 * parameters and focusParam are separate string maps.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.FocusListBean;

import java.util.HashMap;

public interface GetFocusListView {
    void getInfo(FocusListBean bean, int code, String msg);
    void getResult(int code, String msg);
    HashMap<String,String> param();
    HashMap<String,String> focusParam();
}
