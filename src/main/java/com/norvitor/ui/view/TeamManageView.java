/*
 * Team summary and team detail arrive through separate callbacks with different bean types. Both
 * share a single parameter map.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.TeamManageBean;
import com.norvitor.ui.inf.model.TeamManageDetailBean;

import java.util.HashMap;

public interface TeamManageView {
    void getInfo(TeamManageBean bean, int code, String msg);
    void getDetailInfo(TeamManageDetailBean bean, int code, String msg);
    HashMap<String,String> param();
}
