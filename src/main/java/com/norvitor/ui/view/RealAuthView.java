/*
 * Declares two callbacks that carry only code and message. Code parameters and the main parameters
 * come from separate string maps.
 */
package com.norvitor.ui.view;

import java.util.HashMap;

public interface RealAuthView {
    void getCodeResult(int code, String msg);
    void getResult(int code, String msg);
    HashMap<String,String> getCodeParam();
    HashMap<String,String> param();
}
