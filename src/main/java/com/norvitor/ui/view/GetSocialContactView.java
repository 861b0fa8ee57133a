/*
 * Declares a callback that receives a SocialInfoBean with code and message, plus a string-map
 * request-parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.SocialInfoBean;

import java.util.HashMap;

public interface GetSocialContactView {
    void getInfo(SocialInfoBean bean, int code, String msg);
    HashMap<String,String> param();
}
