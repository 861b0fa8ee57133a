/*
 * Carries account data as plain read-only values: the outer object only wraps data, and each
 * getter returns its field exactly as stored, or null while it is unfilled.
 */
package com.norvitor.ui.inf.model;

/**
 * Reply of AccountManage: the account's phone, nickname, job, introduction and income.
 */
public class AccountBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String phone;
        private String nickname;
        private String job;
        private String introduce;
        /**
         * income is a String, not a number, so a caller that needs arithmetic on it must parse it
         * first.
         */
        private String income;

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getJob() {
            return job;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getIncome() {
            return income;
        }
    }
}
