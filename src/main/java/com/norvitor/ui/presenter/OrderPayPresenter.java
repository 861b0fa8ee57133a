/*
 * Runs the three payment routes for an order and reports each result to an OrderPayView.
 * BalancePayResult posts balancePayParam() to the OrderPay or BalancePay endpoint, chosen by type,
 * and reports only a status and a message. WXPayResult and AlipayPayResult both post
 * otherPayParam(). On success they parse the response into a WXPayResultBean or an AlipayBean for
 * the view. Success is reported as 100 and failure as 9999, and the held beans change only on a
 * successful parse.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.AlipayBean;
import com.norvitor.ui.inf.model.WXPayResultBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.OrderPayView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class OrderPayPresenter {

    private OrderPayView orderPayView;
    /**
     * The held WeChat result, sent as is on failure. It is either the empty bean from the
     * constructor or one from an earlier success.
     */
    private WXPayResultBean wxPayResultBean;
	/**
	 * The held Alipay result; it follows the same rule as wxPayResultBean.
	 */
	private AlipayBean alipayBean;

    public OrderPayPresenter(OrderPayView orderPayView) {
        this.orderPayView = orderPayView;
        wxPayResultBean = new WXPayResultBean();
        alipayBean = new AlipayBean();
    }

    /**
     * 获取余额支付信息
     * @param type 判断获取哪个url
     */
    public void BalancePayResult(int type) {
        Log.i("", "入参:" + Declare.ServerletUrl + Constant.BalancePay + orderPayView.balancePayParam());
        // Type 1 selects OrderPay and type 2 selects BalancePay. Any other number leaves url
        // empty, and the request is still posted.
        String url = "";
        if (type == 1) {
            url = Constant.OrderPay;
        } else if (type == 2) {
            url = Constant.BalancePay;
        }
        try {
            RequestManager.getInstance().PostRequest(orderPayView.balancePayParam(), url, new RequestManager.ResultCallback() {
                // A failed check (type 1) tells nothing of the pay password, so only a failed
                // payment reaches the view.
                @Override
                public void onError(String error) {
                    if (type == 2) {
                        orderPayView.getResult(9999, error);
                    }
                }

                @Override
                public void onResponse(String tag, String response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            // This branch does not check type, so a type 1 response with code "1"
                            // also calls getResult(100, "").
                            if (code.equals("1")) {
                                orderPayView.getResult(100, "");
                            } else {
                                orderPayView.getResult(9999, msg);
                            }
                        } catch (Exception e) {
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
     * 获取微信支付信息
     */
    public void WXPayResult() {
        try {
            RequestManager.getInstance().PostRequest(orderPayView.otherPayParam(), Constant.WeiXinPay, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error) {
                    orderPayView.getWXpayResult(wxPayResultBean, 9999, error);
                }

                @Override
                public void onResponse(String tag, String response) {
                    if (response != null) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                wxPayResultBean = gson.fromJson(response, WXPayResultBean.class);
                                orderPayView.getWXpayResult(wxPayResultBean, 100, "");
                            } else {
                                // On failure the view receives the fixed text 失败 rather than the
                                // server's msg.
                                orderPayView.getWXpayResult(wxPayResultBean, 9999, "失败");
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
     * 获取支付宝支付信息
     */
    public void AlipayPayResult() {
        try {
            RequestManager.getInstance().PostRequest(orderPayView.otherPayParam(), Constant.Alipay, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error) {
                    orderPayView.getAlipayResult(alipayBean, 9999, error);
                }

                @Override
                public void onResponse(String tag, String response) {
                    if (response != null) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Alipay success is judged by the status field, not code as in the
                            // other two routes. A response carrying only "code":"1" therefore
                            // reads status "" and reports 9999.
                            String code = jsonObject.optString("status");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                // The full response is mapped onto AlipayBean and kept as the held
                                // bean for later failure callbacks.
                                alipayBean = gson.fromJson(response, AlipayBean.class);
                                orderPayView.getAlipayResult(alipayBean, 100, "");
                            } else {
                                orderPayView.getAlipayResult(alipayBean, 9999, "失败");
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed here too, so the view is not called
                            // back.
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
