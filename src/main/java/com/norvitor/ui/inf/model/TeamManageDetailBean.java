/*
 * Gson maps the reply's data.list array into one row per order, holding its number, money and
 * royaltyamount as doubles, proportion as text and an int state. Because proportion stays a
 * String, any arithmetic on it needs a parse first. A missing state key reads as 0, which does not
 * equal 1.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of TeamManageDetail: the orders of one team member and their commission.
 */
public class TeamManageDetailBean {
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
            private String ordernumber;
            private double money;
            private String proportion;
            private double royaltyamount;

            /**
             * 1 means settled.
             */
            private int state;

            public String getOrdernumber() {
                return ordernumber;
            }

            public double getMoney() {
                return money;
            }

            public String getProportion() {
                return proportion;
            }

            public double getRoyaltyamount() {
                return royaltyamount;
            }

            public int getState() {
                return state;
            }
        }
    }
}
