/*
 * Declares a callback that delivers a BankBean list with code and message, and a string-map
 * parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.BankBean;

import java.util.HashMap;

public interface GetBankView {
    void getBankList(BankBean bean, int code, String msg);
    HashMap<String,String> param();
}
