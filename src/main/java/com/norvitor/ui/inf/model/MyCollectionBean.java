/*
 * Holds a list of collected goods under data.goodslist; each entry carries ids, a name, two
 * prices, an image and a selection flag. The flag is the only field with a setter, so it is the
 * only state the app can change in place, and it reads false until set.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of CollectionList.
 */
public class MyCollectionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GoodslistBean> goodslist;

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        public static class GoodslistBean {
            private String id;
            /**
             * id and goodsid are separate Strings; nothing here relates them, so each use must
             * pick the one it needs.
             */
            private String goodsid;
            private String name;
            private double originalprice;
            private double price;
            private String image;

            /**
             * Set by the app, not sent by the server.
             */
            private boolean isselect;

            public String getId() {
                return id;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public String getName() {
                return name;
            }

            public double getOriginalprice() {
                return originalprice;
            }

            public double getPrice() {
                return price;
            }

            public String getImage() {
                return image;
            }

            public boolean isIsselect() {
                return isselect;
            }

            /**
             * Writes only this entry's flag; other entries in the same list keep theirs, so
             * selecting all means looping over the list.
             */
            public void setIsselect(boolean isselect) {
                this.isselect = isselect;
            }
        }

        public static class SqlistBean {
        }
    }
}
