/*
 * Models the address list reply as data wrapping a list of address records, and those records are
 * what screens read and pass between each other. The getters return the stored fields without
 * copying, so a caller that changes the returned list changes this object's list.
 */
package com.norvitor.ui.inf.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GetAddressList.
 */
public class AddressListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is null, not an empty list, when the reply has no list member, so check it before
         * iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One address. It travels in the Intent extra "addressbean", so it must stay Serializable
         * and must not become Parcelable.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String people;
            private String phone;
            private String province;
            private String city;
            private String area;
            private String detailed;
            /**
             * isdefault is an int and reads 0 when the reply omits it. The other fields are
             * Strings and serialize with the record, so any field added later must also be
             * Serializable.
             */
            private int isdefault;
            private String image;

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

            public int getIsdefault() {
                return isdefault;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
