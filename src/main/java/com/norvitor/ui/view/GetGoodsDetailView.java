/*
 * Declares a goods-detail bean callback and a collect-result callback that carries only code and
 * message. param and OperateParam are distinct parameter maps.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.GoodsDetailBean;

import java.util.HashMap;

public interface GetGoodsDetailView {
    void getGoodsDetail(GoodsDetailBean bean, int code, String msg);
    void getCollectResult(int code, String msg);
    HashMap<String,String> param();
    HashMap<String,String> OperateParam();
}
