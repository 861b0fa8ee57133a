/*
 * Declares a callback that carries only code and message, plus a string map of request parameters.
 */
package com.norvitor.ui.view;

import java.util.HashMap;

public interface SendNewsView {
    void getInfo(int code, String msg);
    HashMap<String,String> params();
}
