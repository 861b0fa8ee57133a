/*
 * Bound-bank listing and deletion each have their own parameter map. The deletion result carries
 * only a code and a message.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.BindedBankBean;

import java.util.HashMap;

public interface GetBindedBankView {
    void getDataList(BindedBankBean bean, int code, String msg);
    void getDelResult(int code, String msg);
    HashMap<String,String> param();
    HashMap<String,String> delParam();
}
