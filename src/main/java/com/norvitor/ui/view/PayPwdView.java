/*
 * Declares two code-message callbacks and two separate string maps, one for code parameters and
 * one for pay parameters.
 */
package com.norvitor.ui.view;

import java.util.HashMap;

public interface PayPwdView {
    void getCodeResult(int code, String msg);
    void getpayResult(int code, String msg);
    HashMap<String,String> getCodeParam();
    HashMap<String,String> payparam();
}
