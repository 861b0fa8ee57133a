/*
 * Wraps a list of ShopCartBean ListBean entries in one event object. The constructor and setter
 * keep the given list reference without copying, so sender and receiver see the same list.
 */
package com.norvitor.ui.eventbus;

import com.norvitor.ui.inf.model.ShopCartBean;

import java.util.List;

public class GetGoodsList {

    /**
     * 商品列表
     */
    private List<ShopCartBean.DataBean.ListBean> goodsList;

    public GetGoodsList(List<ShopCartBean.DataBean.ListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<ShopCartBean.DataBean.ListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ShopCartBean.DataBean.ListBean> goodsList) {
        this.goodsList = goodsList;
    }
}
