/*
 * Holds followed goods under data.list; each entry has an id, name, two prices and an image, plus
 * two boolean flags with setters. Those flags are the only mutable state, and both start false
 * until a setter runs.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of GoodsFocusList.
 */
public class MyFocusBean {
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
            /**
             * originalprice and price are separate doubles; nothing here checks that one is above
             * the other.
             */
            private double originalprice;
            private double price;
            private String image;

            /**
             * Set by the app, not sent by the server.
             */
            private boolean isshow;

            /**
             * Set by the app, not sent by the server.
             */
            private boolean isselect;

            public String getId() {
                return id;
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

            public boolean isIsshow() {
                return isshow;
            }

            /**
             * isshow and isselect are set independently; setting one leaves the other unchanged,
             * so any rule tying them lives in the caller.
             */
            public void setIsshow(boolean isshow) {
                this.isshow = isshow;
            }

            public boolean isIsselect() {
                return isselect;
            }

            public void setIsselect(boolean isselect) {
                this.isselect = isselect;
            }
        }
    }
}
