/*
 * Wraps an array of goods directly in data, with no DataBean.list level, so callers use getData()
 * as the list itself.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of GetGoodsList.
 */
public class GoodsListBean {
    /**
     * An array of goods.
     */
    private List<DataBean> data;

    /**
     * This returns null, not an empty list, when the reply has no data member.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private double price;
        /**
         * purchase is an int count that reads 0 when the reply omits it.
         */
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
