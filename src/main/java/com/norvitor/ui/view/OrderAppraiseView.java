/*
 * Declares an appraisal bean callback and a bare submission-result callback. Fetch parameters and
 * submit parameters come from separate maps.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.OrderAppraiseBean;

import java.util.HashMap;

public interface OrderAppraiseView {
    void getInfo(OrderAppraiseBean bean, int code, String msg);
    void getSubmitResult(int code, String msg);
    HashMap<String,String> params();
    HashMap<String,String> submitParam();
}
