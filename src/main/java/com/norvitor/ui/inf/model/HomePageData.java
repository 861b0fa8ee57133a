/*
 * Holds the home page reply: the outer object wraps one DataBean whose seven lists each hold one
 * kind of home page item, from banner images to goods and categories. Each field is private with
 * only a getter, so nothing in this code fills or changes them; they stay at Java defaults (null,
 * 0, 0.0) unless written from outside. A caller reads data, then a list, then an entry, checking
 * each step for null.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of GetHomePageData.
 */
public class HomePageData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Any of these lists is null, not empty, when never assigned, so each section read must be
         * checked on its own.
         */
        private List<BannerBean> banner;
        private List<CompanyBean> company;
        private List<CompanyTeamBean> company_team;
        private List<AdvertisementBean> advertisement;
        private List<GoodsBean> goods;
        private List<GoodcateBean> goodcate;
        private List<ColumnBean> column;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<CompanyBean> getCompany() {
            return company;
        }

        public List<CompanyTeamBean> getCompany_team() {
            return company_team;
        }

        public List<AdvertisementBean> getAdvertisement() {
            return advertisement;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<GoodcateBean> getGoodcate() {
            return goodcate;
        }

        public List<ColumnBean> getColumn() {
            return column;
        }

        public static class BannerBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        public static class CompanyBean {
            private String logo;
            private String name;
            private String content;
            /**
             * A nested list of strings inside each company entry; it can be null independently of
             * the outer company list.
             */
            private List<String> zsimage;

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public List<String> getZsimage() {
                return zsimage;
            }
        }

        public static class CompanyTeamBean {
            private String image;
            private String name;
            private String position;
            private String content;

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public String getPosition() {
                return position;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * Same single image field as BannerBean but a distinct type, so a list of one cannot be
         * assigned to a variable typed for the other.
         */
        public static class AdvertisementBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        public static class GoodsBean {
            /**
             * This id is a String, while GoodcateBean's id below is an int, so the two cannot pass
             * through the same typed parameter without conversion.
             */
            private String id;
            private String name;
            private double price;
            private int purchase;
            private String image;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }

            public int getPurchase() {
                return purchase;
            }

            public String getImage() {
                return image;
            }
        }

        /**
         * A category id left unassigned reads 0, which cannot be told apart from a sent id of 0.
         */
        public static class GoodcateBean {
            /**
             * Read back with getInt by GoodsListActivity.
             */
            private int id;

            private String name;
            private String image;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }

        /**
         * Holds only a name and an image, with no id, so an entry is identified only by its
         * position or its name.
         */
        public static class ColumnBean {
            private String name;
            private String image;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
