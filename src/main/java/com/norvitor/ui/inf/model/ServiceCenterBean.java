/*
 * Gson maps the reply's data.list array into ListBean entries, each an id and a name kept as
 * Strings. The list keeps the order in which the server sent it.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of ServiceCenter: the common questions.
 */
public class ServiceCenterBean {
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
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
