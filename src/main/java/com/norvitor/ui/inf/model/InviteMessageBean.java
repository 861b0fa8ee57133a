/*
 * Carries one profile, reached as data, then list, then its fields; all are private with getters
 * only, so they keep Java defaults until written from outside.
 */
package com.norvitor.ui.inf.model;

/**
 * Reply of InviteUserInfo: the user who invited this one.
 */
public class InviteMessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A single ListBean, not a List, despite the name.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private String nickname;
            private String city;
            /**
             * age and sex are ints, so an unset value reads 0, not null, and cannot be told apart
             * from a sent 0.
             */
            private int age;

            /**
             * 1 means male.
             */
            private int sex;

            private String head;

            public String getNickname() {
                return nickname;
            }

            public String getCity() {
                return city;
            }

            public int getAge() {
                return age;
            }

            public int getSex() {
                return sex;
            }

            public String getHead() {
                return head;
            }
        }
    }
}
