/*
 * The result arrives as a plain data string next to code and message, with no bean. Parameters
 * come from a string map.
 */
package com.norvitor.ui.view;

import java.util.HashMap;

public interface AnswerView {
    void getInfo(int code, String msg,String data);
    HashMap<String,String> param();
}
