/*
 * Holds a page of orders under data.list; each order carries its number, a state code and text, an
 * evaluation state, a count, a paid amount and its goods entries. All fields have getters only, so
 * the list is read as given.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of OrderList.
 */
public class OrderListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String ordernumber;
            private int state;
            /**
             * A second int code beside state; the two are independent fields and nothing here
             * relates their values.
             */
            private int evaluatestate;
            private String statevalue;
            /**
             * Held apart from goodslist; nothing here makes it equal goodslist.size() or the sum
             * of each entry's number.
             */
            private int count;
            private double actualamount;
            private List<GoodslistBean> goodslist;

            public String getId() {
                return id;
            }

            public String getOrdernumber() {
                return ordernumber;
            }

            public int getState() {
                return state;
            }

            public int getEvaluatestate() {
                return evaluatestate;
            }

            public String getStatevalue() {
                return statevalue;
            }

            public int getCount() {
                return count;
            }

            public double getActualamount() {
                return actualamount;
            }

            public List<GoodslistBean> getGoodslist() {
                return goodslist;
            }

            /**
             * Lighter than OrderDetailBean's GoodslistBean, with no goodsid, ordernumber or issh,
             * so a list entry alone cannot supply those values.
             */
            public static class GoodslistBean {
                private String name;
                private String skuvalue;
                private double price;
                private int number;
                private String image;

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

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
