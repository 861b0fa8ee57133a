/*
 * Carries the followed users as data.list. Unlike FansListBean entries, each one has an id and an
 * isgz flag, so a row can be matched to a user and its follow state read.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of FocusList: the users someone follows.
 */
public class FocusListBean {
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
            private String nickname;

            /**
             * 1 means followed.
             */
            private int isgz;

            private String head;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            /**
             * This returns 0 when the reply omits isgz, and 0 is not the value 1 that marks a
             * followed user.
             */
            public int getIsgz() {
                return isgz;
            }

            public String getHead() {
                return head;
            }
        }
    }
}
