/*
 * Models one group's detail: list is a single record of the goods, counts and state, and userlist
 * is a plain List<String>, not a list of beans. Here yutime is a String, while in BrandBuyBean it
 * is an int.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of GroupBuyDetail. userlist holds the joined users' head images.
 */
public class GroupBuyDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ListBean list;
        private List<String> userlist;

        public ListBean getList() {
            return list;
        }

        public List<String> getUserlist() {
            return userlist;
        }

        public static class ListBean {
            private String name;
            private String skuvalue;
            private double price;
            private int number;
            private String image;
            private int chapeople;

            /**
             * 0 open, 1 succeeded, 2 failed.
             */
            private int state;

            /**
             * yutime needs parsing before any arithmetic, and a non-numeric value would make
             * Integer.parseInt throw NumberFormatException.
             */
            private String yutime;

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

            public int getChapeople() {
                return chapeople;
            }

            /**
             * This returns 0 when the reply omits state, and 0 is the open state, so an absent
             * state cannot be told apart from an open group.
             */
            public int getState() {
                return state;
            }

            public String getYutime() {
                return yutime;
            }
        }
    }
}
