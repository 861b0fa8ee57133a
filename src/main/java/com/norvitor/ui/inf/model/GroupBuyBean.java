/*
 * Carries the group buy list as data.list. Each entry holds both a goodsprice and an assprice,
 * plus peoplenumber and rnumber counts, all returned straight from the stored fields.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of GroupBuyList.
 */
public class GroupBuyBean {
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
            private String goodsname;
            /**
             * rnumber and peoplenumber are separate ints and nothing here relates them, so any
             * figure drawn from both, such as their difference, is the caller's work.
             */
            private int rnumber;
            private double goodsprice;
            private int peoplenumber;
            private double assprice;
            private String goodsimage;

            public String getId() {
                return id;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public int getRnumber() {
                return rnumber;
            }

            public double getGoodsprice() {
                return goodsprice;
            }

            public int getPeoplenumber() {
                return peoplenumber;
            }

            public double getAssprice() {
                return assprice;
            }

            public String getGoodsimage() {
                return goodsimage;
            }
        }
    }
}
