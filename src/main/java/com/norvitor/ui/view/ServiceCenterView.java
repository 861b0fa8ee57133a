/*
 * Declares a callback that receives a ServiceCenterBean with code and message, plus a string-map
 * request-parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.ServiceCenterBean;

import java.util.HashMap;

public interface ServiceCenterView {
    void getInfo(ServiceCenterBean bean, int code, String msg);
    HashMap<String,String> param();
}
