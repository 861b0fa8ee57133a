/*
 * Sets or changes the payment password and requests SMS verification codes, reporting both through
 * a PayPwdView. getResult chooses SetPayPwd or UpdPayPwd by the type string and posts payparam().
 * getCode posts getCodeParam() to GetSMS. No state is kept apart from the view, and each method
 * reports 100 on code "1" and 9999 otherwise.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.PayPwdView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class PayPwdPresenter {

    private PayPwdView payPwdView;

    public PayPwdPresenter(PayPwdView payPwdView) {
        this.payPwdView = payPwdView;
    }

    /**
     * 获取支付密码设置/修改结果
     *
     * @param type 判断获取哪个url
     */
    public void getResult(String type) {
        // Only "set" and "update" choose an endpoint. Any other value posts to an empty path, and
        // a null type throws at the first equals.
        String url = "";
        if (type.equals("set")) {
            url = Constant.SetPayPwd;
        } else if (type.equals("update")) {
            url = Constant.UpdPayPwd;
        }
        // 参数含支付密码，不写入日志
        Log.i("", "入参:" + Declare.ServerletUrl + url);
        try {
            RequestManager.getInstance().PostRequest(payPwdView.payparam(), url, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error) {
                    // A transport error reports 9999 with the error text.
                    payPwdView.getpayResult(9999, error);
                }

                @Override
                public void onResponse(String tag, String response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                // Success here forwards the server msg, while getCode sends an
                                // empty string on success.
                                payPwdView.getpayResult(100, msg);
                            } else {
                                payPwdView.getpayResult(9999, msg);
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed; no callback reaches the view.
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        // The SMS request logs its full parameters, unlike getResult above.
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.GetSMS + payPwdView.getCodeParam());
        try {
            RequestManager.getInstance().PostRequest(payPwdView.getCodeParam(), Constant.GetSMS, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error) {
                    payPwdView.getCodeResult(9999, error);
                }

                @Override
                public void onResponse(String tag, String response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                payPwdView.getCodeResult(100, "");
                            } else {
                                payPwdView.getCodeResult(9999, msg);
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed, and a null response is ignored.
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
