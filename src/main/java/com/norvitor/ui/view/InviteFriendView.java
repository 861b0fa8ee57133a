/*
 * Declares a callback that receives an InviteFriendBean with code and message, plus a string-map
 * request-parameter supplier.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.InviteFriendBean;

import java.util.HashMap;

public interface InviteFriendView {
    void getInfo(InviteFriendBean bean, int code, String msg);
    HashMap<String,String> param();
}
