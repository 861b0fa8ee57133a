/*
 * Holds an order-confirmation reply: data carries a ListBean with the goods, totals and a freight
 * entry, plus a top-level freight entry and a delivery address. Two freight types exist,
 * DataBean.ExpressarrBean and DataBean.ListBean.ExpressarrBean, with the same fields but no shared
 * supertype, so code that does not know which one is filled must check both. All fields have
 * getters only and keep Java defaults until written from outside.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of the order confirm paths. The freight (expressarr) sits in data or in data.list,
 * depending on the path.
 */
public class OrderConfirmBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ListBean list;
        /**
         * Typed as the top-level DataBean.ExpressarrBean declared below, not the one nested in
         * ListBean.
         */
        private ExpressarrBean expressarr;
        private AddressBean address;

        public ListBean getList() {
            return list;
        }

        public ExpressarrBean getExpressarr() {
            return expressarr;
        }

        public AddressBean getAddress() {
            return address;
        }

        public static class ListBean {
            private List<GoodslistBean> goodslist;
            private double price;
            /**
             * Inside ListBean the simple name ExpressarrBean resolves to ListBean.ExpressarrBean,
             * which shadows DataBean.ExpressarrBean, so this field and data.getExpressarr() return
             * different types though both have name and cost.
             */
            private ExpressarrBean expressarr;
            /**
             * count, price and countprice are taken as given; nothing here sums goodslist to
             * produce them.
             */
            private int count;
            private double countprice;

            public List<GoodslistBean> getGoodslist() {
                return goodslist;
            }

            public double getPrice() {
                return price;
            }

            public ExpressarrBean getExpressarr() {
                return expressarr;
            }

            public int getCount() {
                return count;
            }

            public double getCountprice() {
                return countprice;
            }

            public static class GoodslistBean {
                private String name;
                /**
                 * skuprice times number is not computed here; doing so in double can drift, as 0.1
                 * * 3 gives 0.30000000000000004.
                 */
                private double skuprice;
                private int number;
                private String sku;
                private String image;

                public String getName() {
                    return name;
                }

                public double getSkuprice() {
                    return skuprice;
                }

                public int getNumber() {
                    return number;
                }

                public String getSku() {
                    return sku;
                }

                public String getImage() {
                    return image;
                }
            }

            public static class ExpressarrBean {
                private String name;
                private double cost;

                public String getName() {
                    return name;
                }

                public double getCost() {
                    return cost;
                }
            }
        }

        /**
         * Same fields as ListBean.ExpressarrBean but unrelated in type, so a value of one cannot
         * be assigned to a variable of the other.
         */
        public static class ExpressarrBean {
            private String name;
            private double cost;

            public String getName() {
                return name;
            }

            public double getCost() {
                return cost;
            }
        }

        /**
         * Address parts are separate Strings; joining them into one line is left to the caller.
         */
        public static class AddressBean {
            private String id;
            private String people;
            private String phone;
            private String province;
            private String city;
            private String area;
            private String detailed;

            public String getId() {
                return id;
            }

            public String getPeople() {
                return people;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getDetailed() {
                return detailed;
            }
        }
    }
}
