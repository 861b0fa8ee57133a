package com.norvitor.ui.inf.model;

/**
 * Reply of AccountManage. Only the data object is handed on; none of its fields is read.
 */
public class AccountBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
