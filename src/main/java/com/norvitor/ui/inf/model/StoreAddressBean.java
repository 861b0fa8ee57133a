package com.norvitor.ui.inf.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of StoreAddressList: the pick-up stores.
 */
public class StoreAddressBean {
    /**
     * An array: one entry per store.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One store. It travels in the Intent extra "storeaddressbean", so it is Serializable.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String phone;
        private String address;
        private String image;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getImage() {
            return image;
        }
    }
}
