/*
 * Holds an account summary: data carries a balance and three record lists, of which only ListBean
 * entries declare fields. The outer class is not Serializable; only DataBean and its nested entry
 * types are.
 */
package com.norvitor.ui.inf.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of MoneyCenter: balance and money records.
 */
public class MoneyCenterBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Passed to OperateRecordFragment in a Bundle, so it and its entries are Serializable.
     */
    public static class DataBean implements Serializable {
        /**
         * With no declared serialVersionUID, Java computes one from the class shape, so adding or
         * removing a field changes it and objects serialized before the change no longer read
         * back.
         */
        private double balance;
        /**
         * Serializing DataBean also needs the runtime List objects to be Serializable; an
         * ArrayList is, but a non-serializable list makes writing fail with
         * NotSerializableException.
         */
        private List<ListBean> list;
        private List<RechargeBean> recharge;
        private List<CashBean> cash;

        public double getBalance() {
            return balance;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<RechargeBean> getRecharge() {
            return recharge;
        }

        public List<CashBean> getCash() {
            return cash;
        }

        public static class ListBean implements Serializable {
            private String name;
            private String center;
            private String create_time;
            /**
             * money is a String while balance is a double, so summing record amounts needs parsing
             * first.
             */
            private String money;

            public String getName() {
                return name;
            }

            public String getCenter() {
                return center;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getMoney() {
                return money;
            }
        }

        public static class RechargeBean implements Serializable {
        }

        public static class CashBean implements Serializable {
        }
    }
}
