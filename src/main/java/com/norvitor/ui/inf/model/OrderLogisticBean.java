/*
 * Gson maps the reply into two levels of holders: the top-level data object carries the carrier
 * code com, the number nu and its own inner data array. Each entry of that array pairs a step's
 * context text with its time string. Absent keys leave the fields null.
 */
package com.norvitor.ui.inf.model;

import java.util.List;

/**
 * Reply of OrderLogistic: the carrier, the waybill number and the tracking steps.
 */
public class OrderLogisticBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private String com;
        private String nu;
        private List<DataBean> data;

        public String getCom() {
            return com;
        }

        public String getNu() {
            return nu;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String context;
            private String time;

            public String getContext() {
                return context;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
