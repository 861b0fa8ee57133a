/*
 * Declares a callback that receives a NewPersonBean with code and message, plus a string-map
 * request-parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.NewPersonBean;

import java.util.HashMap;

public interface GetNewPersonView {
    void getInfo(NewPersonBean bean, int code, String msg);
    HashMap<String,String> param();
}
