/*
 * Describes goods entries: ListBean carries a name, sold count, two prices, an image and an id,
 * and RelistBean a smaller price, image and id record. The outer classes declare no fields, so
 * only these two entry types hold values, each through getters only.
 */
package com.norvitor.ui.inf.model;

/**
 * Reply of FlashSaleList. Only the entries are read here (by LimitBuyAdapter and
 * LimitBuyTopAdapter).
 */
public class LimitBuyBean {
    public static class DataBean {
        public static class ListBean {
            private String goodsname;
            private int sold;
            /**
             * payprice and price are independent doubles; nothing here computes one from the other
             * or orders them.
             */
            private double payprice;
            private double price;
            private String goodsimage;
            private String id;

            public String getGoodsname() {
                return goodsname;
            }

            public int getSold() {
                return sold;
            }

            public double getPayprice() {
                return payprice;
            }

            public double getPrice() {
                return price;
            }

            public String getGoodsimage() {
                return goodsimage;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * Shares price, goodsimage and id with ListBean but is a separate type, so code handling
         * both needs separate branches.
         */
        public static class RelistBean {
            private double price;
            private String goodsimage;
            private String id;

            public double getPrice() {
                return price;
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
