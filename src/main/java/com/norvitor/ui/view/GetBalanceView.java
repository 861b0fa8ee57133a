/*
 * The balance arrives as a double, together with an int status, code and message. Parameters come
 * from a string map.
 */
package com.norvitor.ui.view;

import java.util.HashMap;

public interface GetBalanceView {
    void getMyBalance(int code, String msg, double balance, int status);
    HashMap<String,String> param();
}
