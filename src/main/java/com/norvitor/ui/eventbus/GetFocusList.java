/*
 * Wraps a list of MyFocusBean ListBean entries (the followed goods) in one event object. The
 * constructor and setter store the given reference without copying, so sender and receiver share
 * one list.
 */
package com.norvitor.ui.eventbus;

import com.norvitor.ui.inf.model.MyFocusBean;

import java.util.List;

public class GetFocusList {

    /**
     * 关注商品列表
     */
    private List<MyFocusBean.DataBean.ListBean> goodsList;

    public GetFocusList(List<MyFocusBean.DataBean.ListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<MyFocusBean.DataBean.ListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<MyFocusBean.DataBean.ListBean> goodsList) {
        this.goodsList = goodsList;
    }
}
