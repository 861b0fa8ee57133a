package com.norvitor.ui.inf.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GetCate: the category tree.
 */
public class CateBean {
    /**
     * An array: one entry per first-level category.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<ChlistBean> chlist;

        public String getName() {
            return name;
        }

        public List<ChlistBean> getChlist() {
            return chlist;
        }

        /**
         * Second-level category. Passed to ClassifyFragment in a Bundle, so it is Serializable.
         */
        public static class ChlistBean implements Serializable {
            private String name;
            private String image;
            private List<CchlistBean> cchlist;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public List<CchlistBean> getCchlist() {
                return cchlist;
            }

            public static class CchlistBean implements Serializable {
                /**
                 * Read back with getInt by GoodsListActivity, so it must be an int.
                 */
                private int id;

                private String name;
                private String image;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
