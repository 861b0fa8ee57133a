/*
 * Models the brand sale reply under data: a top list of single goods, an advertisement image, a
 * remaining time, and brand blocks that each hold an image and their own goods. Brand-block goods
 * and top-list goods carry the same three values under different names (goodsprice, goodsimage and
 * goodsid against price, image and id). Code showing both must therefore read each through its own
 * getters.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of BrandBuyList.
 */
public class BrandBuyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Remaining time of the sale.
         */
        private int yutime;

        private List<ToplistBean> toplist;
        /**
         * This is a single object, not a list, and it is null when the reply has no advertisement.
         */
        private AdvertisementBean advertisement;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * yutime is an int, so it reads 0 when missing; a missing value and a real 0 look the
         * same.
         */
        public int getYutime() {
            return yutime;
        }

        public List<ToplistBean> getToplist() {
            return toplist;
        }

        public AdvertisementBean getAdvertisement() {
            return advertisement;
        }

        public static class AdvertisementBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        public static class ListBean {
            private String image;
            private List<GoodslistBean> goodslist;

            public String getImage() {
                return image;
            }

            public List<GoodslistBean> getGoodslist() {
                return goodslist;
            }

            public static class GoodslistBean {
                private double goodsprice;
                private String goodsimage;
                private String goodsid;

                public double getGoodsprice() {
                    return goodsprice;
                }

                public String getGoodsimage() {
                    return goodsimage;
                }

                public String getGoodsid() {
                    return goodsid;
                }
            }
        }

        public static class ToplistBean {
            private double price;
            private String image;
            private String id;

            public double getPrice() {
                return price;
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
