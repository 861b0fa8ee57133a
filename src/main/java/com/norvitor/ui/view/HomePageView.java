/*
 * Combines callbacks for home page data, account info and balance, where the balance arrives as a
 * double with an int status. param and Params are two distinct parameter maps.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.AccountBean;
import com.norvitor.ui.inf.model.HomePageData;

import java.util.HashMap;

public interface HomePageView {
    void getData(HomePageData data, int code, String msg);
    void getAccountInfo(AccountBean bean, int code, String msg);
    HashMap<String,String> param();
    void getMyBalance(int code, String msg, double balance, int status);
    HashMap<String,String> Params();
}
