/*
 * Wraps four plain strings under data and holds them only for reading. Nothing in the class
 * assigns a field, so each getter returns null until the fields are filled from outside.
 */
package com.norvitor.ui.inf.model;

/**
 * Reply of AboutUs: the app's name, version, introduction and service phone.
 */
public class AboutUsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String version;
        private String content;
        private String phone;

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public String getPhone() {
            return phone;
        }
    }
}
