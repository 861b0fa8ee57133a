/*
 * Models an exchange request's data: list is one goods record, not an array, and address is a
 * single return address. The goods record has AfterSaleOrderListBean's entry fields less state,
 * and the address has AddressListBean's address fields less isdefault and image. Each is still its
 * own class, so values must be copied field by field to move between them.
 */
package com.norvitor.ui.inf.model;

/**
 * Reply of AfterSaleDetail: the goods of an exchange request and the return address.
 */
public class GoodsChangeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ListBean list;
        /**
         * This is null when the reply carries no address, so check it before reading its fields.
         */
        private AddressBean address;

        public ListBean getList() {
            return list;
        }

        public AddressBean getAddress() {
            return address;
        }

        public static class ListBean {
            private String id;
            private String name;
            private double price;
            /**
             * price is a double and number an int, and each reads 0 when the reply omits it.
             */
            private int number;
            private String skuvalue;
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

            public int getNumber() {
                return number;
            }

            public String getSkuvalue() {
                return skuvalue;
            }

            public String getImage() {
                return image;
            }
        }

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
