/*
 * Declares a personal-info bean callback and a bare code-message result callback. Info parameters
 * and focus parameters are supplied as separate maps.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.PersonalInfoBean;

import java.util.HashMap;

public interface PersonalInfoView {
    void getInfo(PersonalInfoBean bean, int code, String msg);
    void getResult(int code, String msg);
    HashMap<String,String> param();
    HashMap<String,String> focusParam();
}
