package com.norvitor.ui.inf.model;

/**
 * Reply of AccountManage: the account's phone and nickname.
 */
public class AccountBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String phone;
        private String nickname;

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
