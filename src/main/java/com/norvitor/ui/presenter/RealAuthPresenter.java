/*
 * Submits real-name authentication or bank-card binding and requests SMS codes for a RealAuthView.
 * getResult picks AddBankCard or RealAuth by the way string and posts param(). getCode posts
 * getCodeParam() to GetSMS. No state is kept apart from the view, and each method reports 100 on
 * code "1" and 9999 otherwise.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.RealAuthView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class RealAuthPresenter {

    private RealAuthView realAuthView;

    public RealAuthPresenter(RealAuthView realAuthView) {
        this.realAuthView = realAuthView;
    }

    /**
     * 获取实名认证/添加银行卡结果
     *
     * @param way 判断获取哪个url
     */
    public void getResult(String way) {
        // Only "addbank" and "realauth" select an endpoint. Other values post to an empty path,
        // and null throws at the first equals.
        String url = "";
        if (way.equals("addbank")) {
            url = Constant.AddBankCard;
        } else if (way.equals("realauth")) {
            url = Constant.RealAuth;
        }
        // 参数含身份证号和银行卡号，不写入日志
        Log.i("", "入参:" + Declare.ServerletUrl + url);
        try {
            RequestManager.getInstance().PostRequest(realAuthView.param(), url, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error) {
                    // A transport error reports 9999 with the error text.
                    realAuthView.getResult(9999, error);
                }

                @Override
                public void onResponse(String tag, String response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                // Success forwards the server msg, unlike getCode, which sends ""
                                // on success.
                                realAuthView.getResult(100, msg);
                            } else {
                                realAuthView.getResult(9999, msg);
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed, and the view is not called back.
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
        // The SMS request logs its full parameters, unlike getResult.
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.GetSMS + realAuthView.getCodeParam());
        try {
            RequestManager.getInstance().PostRequest(realAuthView.getCodeParam(), Constant.GetSMS, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error) {
                    realAuthView.getCodeResult(9999, error);
                }

                @Override
                public void onResponse(String tag, String response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                realAuthView.getCodeResult(100, "");
                            } else {
                                realAuthView.getCodeResult(9999, msg);
                            }
                        } catch (Exception e) {
                            // Parse errors and null responses leave the view without a callback.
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
