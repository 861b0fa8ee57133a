/*
 * Gson maps the reply's data.list array into time slots, each with its showtime text, a ggimage
 * string and two goods arrays, splist and toplist. Entries of splist hold a goods id, name, image
 * and two prices. Entries of toplist hold only the id, spprice and image. Keys absent from the
 * reply leave Strings and lists null and prices 0.0.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of SecondKillList.
 */
public class SecondKillBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One time slot.
         */
        public static class ListBean {
            private String showtime;
            private String ggimage;
            /**
             * Null, not empty, when the slot has no splist key, so code that iterates it must
             * check first.
             */
            private List<SplistBean> splist;
            private List<ToplistBean> toplist;

            public String getShowtime() {
                return showtime;
            }

            public String getGgimage() {
                return ggimage;
            }

            public List<SplistBean> getSplist() {
                return splist;
            }

            public List<ToplistBean> getToplist() {
                return toplist;
            }

            public static class SplistBean {
                private String id;
                private String goodsname;
                /**
                 * Both prices are doubles read as sent, and nothing in these classes relates one
                 * to the other.
                 */
                private double goodsprice;
                private double spprice;
                private String goodsimage;

                public String getId() {
                    return id;
                }

                public String getGoodsname() {
                    return goodsname;
                }

                public double getGoodsprice() {
                    return goodsprice;
                }

                public double getSpprice() {
                    return spprice;
                }

                public String getGoodsimage() {
                    return goodsimage;
                }
            }

            public static class ToplistBean {
                private String id;
                private double spprice;
                private String goodsimage;

                public String getId() {
                    return id;
                }

                public double getSpprice() {
                    return spprice;
                }

                public String getGoodsimage() {
                    return goodsimage;
                }
            }
        }
    }
}
