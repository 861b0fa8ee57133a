/*
 * Holds one order's details under data.list: ids, state as both number and text, timestamps, the
 * delivery address, four money amounts and a list of goods entries. Everything is private with
 * getters only, so each value arrives as given; nothing here checks that the amounts agree or that
 * the timestamps follow one another.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of OrderDetail.
 */
public class OrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A single ListBean for the one order, not a List.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String ordernumber;
            /**
             * state is an int and statevalue its text, held separately; nothing ties them, so a
             * switch on state and the shown text can diverge.
             */
            private int state;
            private String statevalue;

            /**
             * Seconds left to pay.
             */
            private int etime;

            /**
             * The timestamps are Strings, not parsed here, and each may be null when not written.
             */
            private String create_time;
            private String paytime;
            private String expresstime;
            private String signfortime;
            private String people;
            private String phone;
            private String province;
            private String city;
            private String area;
            private String detailed;
            /**
             * None of these four amounts is computed here; comparing a sum of them with another
             * needs rounding, since in double 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
             */
            private double goodstotalsum;
            private double freight;
            private double totalsum;
            private double actualamount;
            private List<GoodslistBean> goodslist;

            public String getId() {
                return id;
            }

            public String getOrdernumber() {
                return ordernumber;
            }

            public int getState() {
                return state;
            }

            public String getStatevalue() {
                return statevalue;
            }

            /**
             * Returns an int, so the Java default of 0 is indistinguishable from a reply that sent
             * 0.
             */
            public int getEtime() {
                return etime;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getPaytime() {
                return paytime;
            }

            public String getExpresstime() {
                return expresstime;
            }

            public String getSignfortime() {
                return signfortime;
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

            public double getGoodstotalsum() {
                return goodstotalsum;
            }

            public double getFreight() {
                return freight;
            }

            public double getTotalsum() {
                return totalsum;
            }

            public double getActualamount() {
                return actualamount;
            }

            public List<GoodslistBean> getGoodslist() {
                return goodslist;
            }

            public static class GoodslistBean {
                /**
                 * Each goods entry has an ordernumber of its own, separate from the parent's;
                 * nothing here checks they match.
                 */
                private String goodsid;
                private String ordernumber;
                private String name;
                private String skuvalue;
                /**
                 * price and number are stored per line, but not their product, so a line total
                 * must be computed by the caller.
                 */
                private double price;
                private int number;
                private String image;

                /**
                 * 0 while no after-sale request exists.
                 */
                private int issh;

                public String getGoodsid() {
                    return goodsid;
                }

                public String getOrdernumber() {
                    return ordernumber;
                }

                public String getName() {
                    return name;
                }

                public String getSkuvalue() {
                    return skuvalue;
                }

                public double getPrice() {
                    return price;
                }

                public int getNumber() {
                    return number;
                }

                public String getImage() {
                    return image;
                }

                /**
                 * Returns 0 both when the field was sent as 0 and when it was never written.
                 */
                public int getIssh() {
                    return issh;
                }
            }
        }
    }
}
