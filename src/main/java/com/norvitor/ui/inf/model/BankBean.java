/*
 * Carries the selectable banks as data.list, each entry being an id, name and image string. The
 * getters hand back the stored list itself, not a copy.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of GetBankType: the banks a card can be bound for.
 */
public class BankBean {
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
            /**
             * id is a String, so comparing two banks needs equals rather than ==.
             */
            private String id;
            private String name;
            private String image;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
