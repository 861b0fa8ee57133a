/*
 * Models one goods entry with a name, two prices, an image and an id, each read through a getter
 * only. The outer classes declare no fields, so only ListBean instances carry values.
 */
package com.norvitor.ui.inf.model;

/**
 * Reply of HaiTaoList. Only the list entry is read here (by HiTaoAdapter).
 */
public class HaiTaoBean {
    public static class DataBean {
        public static class ListBean {
            private String goodsname;
            private double goodsprice;
            /**
             * goodsprice and htprice are separate doubles; nothing here relates one to the other.
             */
            private double htprice;
            private String goodsimage;
            private String id;

            public String getGoodsname() {
                return goodsname;
            }

            public double getGoodsprice() {
                return goodsprice;
            }

            public double getHtprice() {
                return htprice;
            }

            public String getGoodsimage() {
                return goodsimage;
            }

            public String getId() {
                return id;
            }
        }
    }
}
