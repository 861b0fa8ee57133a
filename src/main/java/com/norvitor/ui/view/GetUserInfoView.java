/*
 * Declares three callbacks, for user info, an update result and invite info. They are matched by
 * three parameter maps: param, updateInfoParam and Inviteparam, with Inviteparam capitalised as
 * written.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.InviteMessageBean;
import com.norvitor.ui.inf.model.UserInfoBean;

import java.util.HashMap;

public interface GetUserInfoView {
    void getInfo(UserInfoBean bean, int code, String msg);
    void getUpdateResult(int code, String msg);
    void getInviteInfo(InviteMessageBean bean, int code, String msg);
    HashMap<String,String> param();
    HashMap<String,String> updateInfoParam();
    HashMap<String,String> Inviteparam();
}
