/*
 * Carries a follower list as data.list of nickname, introduce and head strings. The entries have
 * no id, so nothing here lets a caller address a single follower.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of FansList.
 */
public class FansListBean {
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
            private String nickname;
            private String introduce;
            private String head;

            public String getNickname() {
                return nickname;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getHead() {
                return head;
            }
        }
    }
}
