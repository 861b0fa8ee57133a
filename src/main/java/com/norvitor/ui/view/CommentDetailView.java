/*
 * Declares a detail-bean callback and a bare code-message result callback. Fetch parameters and
 * comment parameters are supplied as separate string maps.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.CommentDetailBean;

import java.util.HashMap;

public interface CommentDetailView {
    void getInfo(CommentDetailBean bean, int code, String msg);
    void getResult(int code, String msg);
    HashMap<String,String> param();
    HashMap<String,String> commentParam();
}
