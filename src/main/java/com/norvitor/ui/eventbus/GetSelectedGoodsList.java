/*
 * Carries the goods already selected, as MyCollectionBean GoodslistBean entries, in one event
 * object. The constructor and setter keep the given list reference as is, so later changes made by
 * the sender are visible to anyone holding this event.
 */
package com.norvitor.ui.eventbus;

import com.norvitor.ui.inf.model.MyCollectionBean;

import java.util.List;

public class GetSelectedGoodsList {

    /**
     * 已经选择了的商品列表
     */
    private List<MyCollectionBean.DataBean.GoodslistBean> selectedGoodsList;

    public GetSelectedGoodsList(List<MyCollectionBean.DataBean.GoodslistBean> selectedGoodsList) {
        this.selectedGoodsList = selectedGoodsList;
    }

    public List<MyCollectionBean.DataBean.GoodslistBean> getSelectedGoodsList() {
        return selectedGoodsList;
    }

    public void setSelectedGoodsList(List<MyCollectionBean.DataBean.GoodslistBean> selectedGoodsList) {
        this.selectedGoodsList = selectedGoodsList;
    }
}
