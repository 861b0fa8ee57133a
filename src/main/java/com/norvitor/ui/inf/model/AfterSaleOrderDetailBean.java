/*
 * Wraps one after-sale order under data.list. Here list is a single ListBean object, not a List as
 * in the list reply, so the two reply types cannot share one data class.
 */
package com.norvitor.ui.inf.model;

/**
 * Reply of AfterSaleOrderDetail: one after-sale order.
 */
public class AfterSaleOrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            /**
             * 0, 1 or 2, as in the after-sale list.
             */
            private int state;

            private String image;
            private String name;
            private String skuvalue;
            private double price;
            /**
             * number is an int and price a double. Both read 0 when the reply leaves them out, so
             * a screen cannot tell a missing value from a real zero.
             */
            private int number;
            private String center;

            public int getState() {
                return state;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getSkuvalue() {
                return skuvalue;
            }

            public double getPrice() {
                return price;
            }

            public int getNumber() {
                return number;
            }

            public String getCenter() {
                return center;
            }
        }
    }
}
