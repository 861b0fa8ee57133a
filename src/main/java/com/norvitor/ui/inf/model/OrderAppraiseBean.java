/*
 * Holds the goods of one order under data.list.goodslist. Each goods entry mixes read-only fields
 * (id, name, image) with five fields that have setters, so an entry can hold what the user enters
 * alongside what it describes. Until a setter runs, the three ints read 0 and the two Strings
 * null.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of CommentInfo: the goods of an order to be reviewed.
 */
public class OrderAppraiseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A single ListBean, whose goodslist is the only collection in this reply.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private List<GoodslistBean> goodslist;

            public List<GoodslistBean> getGoodslist() {
                return goodslist;
            }

            public static class GoodslistBean {
                private String id;
                private String name;
                private String image;

                /**
                 * The star counts and texts below are set by the app, not sent by the
                 * server.
                 */
                private int sp;

                /**
                 * wl and kf, like sp, default to 0, so an entry never set cannot be told apart
                 * from one explicitly set to 0 unless the caller tracks it.
                 */
                private int wl;
                private int kf;
                private String content;
                /**
                 * imgs is one String, not a list, so several images must be packed into it by
                 * whatever code calls setImgs.
                 */
                private String imgs;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getImage() {
                    return image;
                }

                public int getSp() {
                    return sp;
                }

                public void setSp(int sp) {
                    this.sp = sp;
                }

                public int getWl() {
                    return wl;
                }

                public void setWl(int wl) {
                    this.wl = wl;
                }

                public int getKf() {
                    return kf;
                }

                public void setKf(int kf) {
                    this.kf = kf;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getImgs() {
                    return imgs;
                }

                public void setImgs(String imgs) {
                    this.imgs = imgs;
                }
            }
        }
    }
}
