/*
 * Gson maps the reply's data object into a list of note entries and a user block. The entries use
 * the same names and types as SocialInfoBean.DataBean.ListBean. Absent keys leave Strings and
 * lists null and ints 0.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of MyIndex and PersonalIndex: the notes of one user, and for PersonalIndex the user.
 */
public class PersonalInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Null when the reply carries no user key, so callers of getUser() must check it before
         * reading isgz.
         */
        private UserBean user;

        public List<ListBean> getList() {
            return list;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            /**
             * 1 while the current user follows this user.
             */
            private int isgz;

            public int getIsgz() {
                return isgz;
            }
        }

        public static class ListBean {
            private String id;
            private String name;
            private String nickname;
            /**
             * fabulous arrives as an int, and a missing key reads as 0.
             */
            private int fabulous;
            private String head;
            private String image;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getNickname() {
                return nickname;
            }

            public int getFabulous() {
                return fabulous;
            }

            public String getHead() {
                return head;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
