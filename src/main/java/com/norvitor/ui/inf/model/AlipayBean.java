package com.norvitor.ui.inf.model;

/**
 * Reply of Alipay. payinfo is the signed order string handed to PayTask.payV2.
 */
public class AlipayBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String payinfo;

        public String getPayinfo() {
            return payinfo;
        }
    }
}
