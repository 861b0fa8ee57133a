/*
 * Declares a callback that receives a SecondKillBean with code and message, plus a string-map
 * request-parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.SecondKillBean;

import java.util.HashMap;

public interface GetSecondKillView {
    void getInfo(SecondKillBean bean, int code, String msg);
    HashMap<String,String> param();
}
