package com.norvitor.common.db;

import com.norvitor.ui.inf.model.MyCollectionBean;
import com.norvitor.ui.inf.model.MyFocusBean;
import com.norvitor.ui.inf.model.ShopCartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Global state shared between screens. The server address comes from the system property
 * "norvitor.server", and is this machine unless that setting names another.
 */
public class Declare {
    public static String ServerletUrl = System.getProperty("norvitor.server", "http://127.0.0.1:8089");
    public static String ServicePhone = "";
    public static String Privacy = "";
    public static String PayType = "";
    public static List<ShopCartBean.DataBean.ListBean> GoodsList = new ArrayList<>();
    public static List<MyCollectionBean.DataBean.GoodslistBean> SelectedGoodsList = new ArrayList<>();
    public static List<MyFocusBean.DataBean.ListBean> FocusList = new ArrayList<>();
}
