/*
 * Describes one goods entry with a name, two prices, an image and an id, all read through getters
 * only. The outer classes declare no fields, so only ListBean instances carry values.
 */
package com.norvitor.ui.inf.model;

/**
 * Reply of NewPersonList. Only the list entry is read here (by NewPersonAdapter).
 */
public class NewPersonBean {
    public static class DataBean {
        public static class ListBean {
            private String goodsname;
            private double goodsprice;
            /**
             * newprice sits beside goodsprice with no link between them here.
             */
            private double newprice;
            private String goodsimage;
            private String id;

            public String getGoodsname() {
                return goodsname;
            }

            public double getGoodsprice() {
                return goodsprice;
            }

            public double getNewprice() {
                return newprice;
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
