/*
 * Holds a group-buy order list reply as a three-level tree: the outer object wraps one DataBean,
 * which wraps a List of ListBean entries, one per order. Every field is private with only a
 * getter, so nothing in this code assigns them; they keep Java defaults (null, 0, 0.0) unless
 * written from outside, for instance by reflection.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of GroupBuyOrderList.
 */
public class GroupBuyOrderListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null, not empty, when never assigned, so callers must check for null before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * 1 to pay, 2 done, 3 waiting, 4 invalid.
             */
            private int statecode;

            private String ordernumber;
            private String statevalue;
            private String name;
            private double price;
            private int number;
            private String skuvalue;
            private String image;
            private String id;

            /**
             * statecode and statevalue are independent fields; nothing here keeps the number and
             * its text consistent.
             */
            public int getStatecode() {
                return statecode;
            }

            public String getOrdernumber() {
                return ordernumber;
            }

            public String getStatevalue() {
                return statevalue;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public int getNumber() {
                return number;
            }

            public String getSkuvalue() {
                return skuvalue;
            }

            public String getImage() {
                return image;
            }

            public String getId() {
                return id;
            }
        }
    }
}
