/*
 * Gson fills this tree from the reply's data object, which splits into the user block, one
 * advertisement image and the tjcount counts. The classes only expose getters, because Gson writes
 * the private fields directly. A key missing from the reply leaves a String null and an int 0.
 * Callers reach each part through getData() first, and that returns null when the reply has no
 * data key.
 */
package com.norvitor.ui.inf.model;

/**
 * Reply of GetDetailInfo: the user summary on the personal page.
 */
public class PersonalBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;
        private AdvertisementBean advertisement;
        private TjcountBean tjcount;

        public UserBean getUser() {
            return user;
        }

        public AdvertisementBean getAdvertisement() {
            return advertisement;
        }

        public TjcountBean getTjcount() {
            return tjcount;
        }

        public static class UserBean {
            private int level;
            private String nickname;
            private String levelname;
            private String head;

            public int getLevel() {
                return level;
            }

            public String getNickname() {
                return nickname;
            }

            public String getLevelname() {
                return levelname;
            }

            public String getHead() {
                return head;
            }
        }

        public static class AdvertisementBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        /**
         * Order counts per state.
         */
        public static class TjcountBean {
            /**
             * The four counts are ints read as sent. A count absent from the reply reads as 0, the
             * same as a state with no orders.
             */
            private int wfk;
            private int dfh;
            private int dhh;
            private int dpj;

            public int getWfk() {
                return wfk;
            }

            public int getDfh() {
                return dfh;
            }

            public int getDhh() {
                return dhh;
            }

            public int getDpj() {
                return dpj;
            }
        }
    }
}
