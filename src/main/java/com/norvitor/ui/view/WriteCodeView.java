package com.norvitor.ui.view;

import java.util.HashMap;

/**
 * Declares a callback carrying only code and message, and a string-map parameter supplier.
 */
public interface WriteCodeView {
    void getResult(int code, String msg);
    HashMap<String,String> param();
}
