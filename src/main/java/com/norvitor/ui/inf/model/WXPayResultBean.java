/*
 * Gson maps the reply's data.wxpay object into seven String fields, and the getters hand them out
 * as sent. The package key is bound through @SerializedName, so packageX can be renamed in Java as
 * long as the annotation stays. Missing keys leave the fields null.
 */
package com.norvitor.ui.inf.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of WeiXinPay and InvestForWeiXin: the fields of the WeChat PayReq.
 */
public class WXPayResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private WxpayBean wxpay;

        public WxpayBean getWxpay() {
            return wxpay;
        }

        public static class WxpayBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * Kept as text; any parse into a number is left to the caller.
             */
            private String timestamp;

            /**
             * The JSON key is package, a Java keyword.
             */
            @SerializedName("package")
            private String packageX;

            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
