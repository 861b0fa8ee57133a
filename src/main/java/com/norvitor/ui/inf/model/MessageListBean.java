/*
 * Holds a list of message entries under data.list; each entry's nine fields are Strings with
 * getters only. The entry carries fields for several kinds of message (time, order number, image,
 * text), and any field not written stays null, so a caller should read only those its message kind
 * fills.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of GetNewsList, LogisticNews and NoticeNews.
 */
public class MessageListBean {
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
            private String name;
            /**
             * create_time and week are plain Strings; nothing here parses them, so any date
             * arithmetic needs its own parsing.
             */
            private String create_time;
            private String nickname;
            private String experienceid;
            private String image;
            private String week;
            private String center;
            /**
             * ordernumber and id are separate Strings; neither is derived from the other here.
             */
            private String ordernumber;
            /**
             * The order of a logistics message.
             */
            private String id;

            public String getName() {
                return name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getNickname() {
                return nickname;
            }

            public String getExperienceid() {
                return experienceid;
            }

            public String getImage() {
                return image;
            }

            public String getWeek() {
                return week;
            }

            public String getCenter() {
                return center;
            }

            public String getOrdernumber() {
                return ordernumber;
            }

            public String getId() {
                return id;
            }
        }
    }
}
