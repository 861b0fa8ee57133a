// Stand-in for the Alipay SDK's PayTask (a billing service): no payment is ever made, every payment answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The served SDK's payV2 opens Alipay's own pay screen and waits for it to close, which never
 * happens here. This one answers at once, as Alipay does when the user leaves without paying.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers resultStatus "6001" (the payment was not made), with an empty result. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
