/*
 * Declares three parameter maps alongside three callbacks. The callbacks are a GoodsChangeBean
 * result, a bare code-message submission result and a GoodsDetailBean.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.GoodsChangeBean;
import com.norvitor.ui.inf.model.GoodsDetailBean;

import java.util.HashMap;

public interface GoodsChangeView {
    void getInfo(GoodsChangeBean bean, int code, String msg);
    void getResult(int code, String msg);
    void getGoodsDetail(GoodsDetailBean bean, int code, String msg);
    HashMap<String,String> getParam();
    HashMap<String,String> getDetailParam();
    HashMap<String,String> submitParam();
}
