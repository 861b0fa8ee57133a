/*
 * Plain goods listing and search listing arrive through separate callbacks with different bean
 * types. Each has its own parameter map, param and searchParam, so implementers supply both.
 */
package com.norvitor.ui.view;

import com.norvitor.ui.inf.model.GoodsListBean;
import com.norvitor.ui.inf.model.SearchGoodsListBean;

import java.util.HashMap;

public interface GetGoodsListView {
    void getGoodsList(GoodsListBean bean, int code, String msg);
    void  getSearchGoodsList(SearchGoodsListBean bean, int code, String msg);
    HashMap<String,String> param();
    HashMap<String,String> searchParam();
}
