/*
 * Wraps after-sale orders under data.list. Each entry repeats the detail reply's display fields
 * and adds an id, which the detail's own ListBean does not have.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of AfterSaleList.
 */
public class AfterSaleOrderListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Returned as stored: it is null when absent, and it is shared with the caller, who sees
         * any later change to it.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One after-sale order. state is 0, 1 or 2.
         */
        public static class ListBean {
            private String id;
            private String name;
            private double price;
            private int number;
            private String skuvalue;
            private String image;
            /**
             * state defaults to 0 when missing, and 0 is also one of the three real states.
             */
            private int state;

            public String getId() {
                return id;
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

            public int getState() {
                return state;
            }
        }
    }
}
