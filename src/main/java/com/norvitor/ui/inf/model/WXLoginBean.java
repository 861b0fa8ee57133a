package com.norvitor.ui.inf.model;

/**
 * Reply of WeiXinLogin. It is read with fastjson, which fills it through the setters.
 */
public class WXLoginBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
