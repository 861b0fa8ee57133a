/*
 * Declares a callback that delivers an AccountBean with code and message, plus a string-map source
 * of request parameters.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.AccountBean;

import java.util.HashMap;

public interface AccountManageView {
    void getInfo(AccountBean bean, int code, String msg);
    HashMap<String,String> param();
}
