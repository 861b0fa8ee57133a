/*
 * Holds a two-level comment thread as nested data: data.list holds the top-level comments, and
 * each comment holds its own list of replies. Replies carry only a nickname and center, with no
 * id, head or day, so a reply cannot be addressed by itself.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of CommentList: all comments of a note.
 */
public class AllCommentBean {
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
         * One comment. zpllist holds its replies and must be sent as an array.
         */
        public static class ListBean {
            private String id;
            private String nickname;
            private String center;
            private String day;
            /**
             * fabulous is an int count that reads 0 when the reply omits it.
             */
            private int fabulous;
            private String head;
            /**
             * This is null, not empty, when the member is absent, so iterate only after a null
             * check.
             */
            private List<ZpllistBean> zpllist;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCenter() {
                return center;
            }

            public String getDay() {
                return day;
            }

            public int getFabulous() {
                return fabulous;
            }

            public String getHead() {
                return head;
            }

            public List<ZpllistBean> getZpllist() {
                return zpllist;
            }

            public static class ZpllistBean {
                private String nickname;
                private String center;

                public String getNickname() {
                    return nickname;
                }

                public String getCenter() {
                    return center;
                }
            }
        }
    }
}
