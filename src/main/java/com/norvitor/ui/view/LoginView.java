/*
 * Declares five result callbacks and four parameter maps. The login callback also delivers a token
 * string and an int status, and the bind callback also carries a status.
 */
package com.norvitor.ui.view;

import java.util.HashMap;

public interface LoginView {
    void getPhoneInfo(int code, String msg);
    void getCodeResult(int code, String msg);
    void getLoginResult(int code, String msg, String token, int status);
    void getBindResult(int code, String msg, int status);
    void getResResult(int code, String msg);
    HashMap<String,String> getPhoneParam();
    HashMap<String,String> getCodeParam();
    HashMap<String,String> loginParam();
    HashMap<String,String> getBindParam();
}
