/*
 * Declares a bound-bank list callback and a bare code-message result callback. Listing parameters
 * and operation parameters come from separate maps.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.BindedBankBean;

import java.util.HashMap;

public interface BalanceOperateView {
    void getDataList(BindedBankBean bean, int code, String msg);
    void getResult(int code, String msg);
    HashMap<String,String> param();
    HashMap<String,String> operateParam();
}
