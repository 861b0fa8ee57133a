/*
 * Holds a note's detail reply: data carries the note itself as a single ListBean, its comments as
 * a list of CommentBean and a separate comment count. All fields are private with getters only, so
 * nothing here derives one value from another; each is taken as given.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of NotesDetail. The isfollow, iscoll and isbulous flags are 1 when set.
 */
public class NotesDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A single ListBean, not a List, despite the field name.
         */
        private ListBean list;
        private List<CommentBean> comment;
        /**
         * An int kept apart from comment; nothing here keeps it equal to comment.size(), so either
         * may be shown without matching the other.
         */
        private int commentcount;

        public ListBean getList() {
            return list;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public static class ListBean {
            private String id;
            /**
             * userid and uid are two separate Strings on the same entry, and nothing here relates
             * them, so one must not stand in for the other.
             */
            private String userid;
            private String uid;
            /**
             * May be null, so callers must guard before indexing; an empty list also has no item
             * 0.
             */
            private List<String> dimage;
            private String head;
            private String plhead;
            private String nickname;
            private String name;
            private String center;
            private String day;
            /**
             * fabulous and collection are int counts beside the int flags isbulous and iscoll; a
             * count and its flag are separate fields, so changing one on the client does not
             * update the other.
             */
            private int fabulous;
            private int collection;
            private int isfollow;
            private int iscoll;
            private int isbulous;

            public String getId() {
                return id;
            }

            public String getUserid() {
                return userid;
            }

            public String getUid() {
                return uid;
            }

            public List<String> getDimage() {
                return dimage;
            }

            public String getHead() {
                return head;
            }

            public String getPlhead() {
                return plhead;
            }

            public String getNickname() {
                return nickname;
            }

            public String getName() {
                return name;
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

            public int getCollection() {
                return collection;
            }

            public int getIsfollow() {
                return isfollow;
            }

            public int getIscoll() {
                return iscoll;
            }

            public int getIsbulous() {
                return isbulous;
            }
        }

        public static class CommentBean {
            private String id;
            private String nickname;
            private String center;
            private String day;
            /**
             * Each comment's own count, again an int that reads 0 when unset.
             */
            private int fabulous;
            private String head;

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
        }
    }
}
