package com.norvitor.ui.inf.model;

/**
 * Reply of FocusList. Only the list entry is read here (by PersonalFocusListAdapter).
 */
public class FocusListBean {
    public static class DataBean {
        public static class ListBean {
            private String nickname;

            /**
             * 1 means followed.
             */
            private int isgz;

            private String head;

            public String getNickname() {
                return nickname;
            }

            public int getIsgz() {
                return isgz;
            }

            public String getHead() {
                return head;
            }
        }
    }
}
