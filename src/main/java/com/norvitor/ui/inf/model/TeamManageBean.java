/*
 * Gson maps the reply's data.list array into direct members, and each member's chlist into that
 * member's own members. ChlistBean has no list of its own, so the tree stops at two levels. Both
 * levels carry contact fields, ordercount as an int and royaltyamount as a double. Only the first
 * level has the app-side select flag, so selection applies to direct members alone. Absent keys
 * leave Strings and lists null and numbers 0.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of TeamManage: the members of the user's team, two levels deep.
 */
public class TeamManageBean {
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
            private String phone;
            private int ordercount;
            /**
             * A double read as sent. Summing many members in double can show binary rounding, for
             * example 0.1 + 0.2 giving 0.30000000000000004.
             */
            private double royaltyamount;
            private String head;
            /**
             * Null, not empty, when a member has no chlist key, so code that walks the second
             * level must check it.
             */
            private List<ChlistBean> chlist;

            /**
             * Set by the app, not sent by the server.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }

            public int getOrdercount() {
                return ordercount;
            }

            public double getRoyaltyamount() {
                return royaltyamount;
            }

            public String getHead() {
                return head;
            }

            public List<ChlistBean> getChlist() {
                return chlist;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public static class ChlistBean {
                private String id;
                private String nickname;
                private String phone;
                private int ordercount;
                private String head;
                private double royaltyamount;

                public String getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getPhone() {
                    return phone;
                }

                public int getOrdercount() {
                    return ordercount;
                }

                public String getHead() {
                    return head;
                }

                public double getRoyaltyamount() {
                    return royaltyamount;
                }
            }
        }
    }
}
