/*
 * Carries the already selected MyCollectionBean SqlistBean entries in one event object. The
 * constructor and setter store the given list reference without copying, so every holder of the
 * event shares the sender's list.
 */
package com.norvitor.ui.eventbus;

import com.norvitor.ui.inf.model.MyCollectionBean;

import java.util.List;

public class GetSelectedSQList {

    /**
     * 已经选择了的商圈列表
     */
    private List<MyCollectionBean.DataBean.SqlistBean> selectedSQList;

    public GetSelectedSQList(List<MyCollectionBean.DataBean.SqlistBean> selectedSQList) {
        this.selectedSQList = selectedSQList;
    }

    public List<MyCollectionBean.DataBean.SqlistBean> getSelectedSQList() {
        return selectedSQList;
    }

    public void setSelectedSQList(List<MyCollectionBean.DataBean.SqlistBean> selectedSQList) {
        this.selectedSQList = selectedSQList;
    }
}
