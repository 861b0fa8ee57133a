/*
 * Address listing and deletion each have their own parameter map. Deletion and the separate
 * address operation report back only a code and a message.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.AddressListBean;

import java.util.HashMap;

public interface AddressView {
    void getAddressList(AddressListBean bean, int code, String msg);
    HashMap<String,String> param();
    HashMap<String,String> delParam();
    void AddressDel(int code, String msg);
    void AddressOperate(int code, String msg);
}
