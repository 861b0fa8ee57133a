package com.norvitor.ui.inf.model;

/**
 * Reply of GroupBuyInvite and GoodsShare: the share record of one goods or group.
 */
public class ShareBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;

        /**
         * The relative path of the page shared.
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
