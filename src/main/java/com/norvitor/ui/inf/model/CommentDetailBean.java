/*
 * Models one comment's detail under data: experience gives the name and image of what the comment
 * belongs to, and sqcomment holds the comment with its replies in chlist. The comment and each
 * reply keep their own create_time, so they can be ordered or shown independently.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of CommentDetail: one comment with its replies and the note it belongs to.
 */
public class CommentDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ExperienceBean experience;
        private SqcommentBean sqcomment;

        public ExperienceBean getExperience() {
            return experience;
        }

        public SqcommentBean getSqcomment() {
            return sqcomment;
        }

        public static class ExperienceBean {
            private String name;
            private String image;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }

        public static class SqcommentBean {
            private String id;
            private String center;

            /**
             * Unix time in seconds.
             */
            private long create_time;

            private String head;
            private List<ChlistBean> chlist;

            public String getId() {
                return id;
            }

            public String getCenter() {
                return center;
            }

            /**
             * This returns seconds, while java.util.Date and System.currentTimeMillis use
             * milliseconds, so multiply by 1000 first. For example, 1500000000 becomes
             * 1500000000000, which fits in a long but not in an int.
             */
            public long getCreate_time() {
                return create_time;
            }

            public String getHead() {
                return head;
            }

            public List<ChlistBean> getChlist() {
                return chlist;
            }

            /**
             * These replies carry a create_time and head, which AllCommentBean's ZpllistBean
             * replies lack, so the two reply types are not interchangeable.
             */
            public static class ChlistBean {
                private String nickname;
                private String center;

                /**
                 * Unix time in seconds.
                 */
                private long create_time;

                private String head;

                public String getNickname() {
                    return nickname;
                }

                public String getCenter() {
                    return center;
                }

                public long getCreate_time() {
                    return create_time;
                }

                public String getHead() {
                    return head;
                }
            }
        }
    }
}
