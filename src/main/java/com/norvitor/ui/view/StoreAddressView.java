/*
 * Declares a callback that delivers a StoreAddressBean with code and message, plus a string-map
 * parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.StoreAddressBean;

import java.util.HashMap;

public interface StoreAddressView {
    void getAddressList(StoreAddressBean bean, int code, String msg);
    HashMap<String,String> param();
}
