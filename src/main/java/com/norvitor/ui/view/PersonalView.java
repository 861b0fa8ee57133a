/*
 * Declares a callback that receives a PersonalBean with code and message, plus a string-map
 * request-parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.PersonalBean;

import java.util.HashMap;

public interface PersonalView {
    void getPersonalInfo(PersonalBean bean, int code, String msg);
    HashMap<String,String> param();
}
