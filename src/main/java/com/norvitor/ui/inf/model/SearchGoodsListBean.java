/*
 * Gson maps the reply's data.list array into ListBean entries, one per goods found, with id, name,
 * image and purchase taken as sent. price is a double, so an amount such as 19.9 keeps its
 * fraction but can show binary rounding when values are added up.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of Search.
 */
public class SearchGoodsListBean {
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
            private String name;
            private double price;
            private int purchase;
            private String image;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public int getPurchase() {
                return purchase;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
