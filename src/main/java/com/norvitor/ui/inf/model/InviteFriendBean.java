/*
 * Wraps one code in three nested objects, data then list then myinvitecode, each read through a
 * getter only.
 */
package com.norvitor.ui.inf.model;

/**
 * Reply of InviteFriend.
 */
public class InviteFriendBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Despite its name, list holds one ListBean, not a collection.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private String myinvitecode;

            public String getMyinvitecode() {
                return myinvitecode;
            }
        }
    }
}
