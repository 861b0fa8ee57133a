/*
 * Sends the order-confirmation requests for one checkout screen and hands each outcome back to an
 * OrderConfirmView. getInfo picks one of eight endpoints by the way string, posts the view's
 * param(), and parses the whole response into an OrderConfirmBean when the JSON code is "1".
 * getResult maps the same way strings to pre-order endpoints, posts getPreOrderParam(), and
 * returns only the new order id. Both methods report 100 for success and 9999 for failure through
 * the view's callbacks. The view supplies fresh request parameters each time a method runs.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.OrderConfirmBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.OrderConfirmView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class OrderConfirmPresenter {

    private OrderConfirmView orderConfirmView;
    /**
     * Holds the bean from the last successful getInfo, or the empty bean from the constructor
     * before then. Every failure callback passes whatever is held at that moment.
     */
    private OrderConfirmBean orderConfirmBean;

    public OrderConfirmPresenter(OrderConfirmView orderConfirmView) {
        this.orderConfirmView = orderConfirmView;
        orderConfirmBean = new OrderConfirmBean();
    }

    /**
     * 获取订单基本信息
     *
     * @param way 判断获取哪个url
     */
    public void getInfo(String way) {
        // A way matching none of the branches leaves url empty, and the request is still sent. A
        // null way throws NullPointerException at the first equals.
        String url = "";
        if (way.equals("shopcart")) {
            url = Constant.GetOrderConfirm1;
        } else if (way.equals("normal")) {
            url = Constant.GetOrderConfirm;
        } else if (way.equals("groupbuy")) {
            url = Constant.GroupBuyOrderConfirm;
        } else if (way.equals("limitbuy")) {
            url = Constant.FlashSaleOrderConfirm;
        } else if (way.equals("haitao")) {
            url = Constant.HaiTaoOrderConfirm;
        } else if (way.equals("newperson")) {
            url = Constant.NewPersonOrderConfirm;
        } else if (way.equals("secondkill")) {
            url = Constant.SecondKillOrderConfirm;
        } else if (way.equals("brandbuy")) {
            url = Constant.BrandBuyOrderConfirm;
        }
        // param() is called here for the log line and again for the request, so the two calls are
        // separate.
        Log.i("", "入参:" + Declare.ServerletUrl + url + orderConfirmView.param());
        try {
            // PostRequest gets only the path; the log line shows it joined after
            // Declare.ServerletUrl. The outcome reaches the view only through this callback, never
            // through a return value.
            RequestManager.getInstance().PostRequest(orderConfirmView.param(), url, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error) {
                    // A transport error reports 9999 with the error text and the currently held
                    // bean.
                    orderConfirmView.getInfo(orderConfirmBean, 9999, error);
                }

                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    // A null response ends the callback without any call to the view.
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString returns an empty string for a missing key, so a response
                            // without code takes the failure branch. For example, {"msg":"x"}
                            // gives code "" and reports (bean, 9999, "x").
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                // The full response is mapped onto OrderConfirmBean and replaces
                                // the held bean, so later failures carry this result.
                                orderConfirmBean = gson.fromJson(response, OrderConfirmBean.class);
                                orderConfirmView.getInfo(orderConfirmBean, 100, "");
                            } else {
                                orderConfirmView.getInfo(orderConfirmBean, 9999, msg);
                            }
                        } catch (Exception e) {
                            // Malformed JSON or a Gson mapping error is only printed; the view
                            // gets no callback.
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            // The exception is only printed and the view receives no callback.
            e.printStackTrace();
        }
    }

    /**
     * 获取预下单结果
     *
     * @param way 判断获取哪个url
     */
    public void getResult(String way) {
        // These are the same eight routes as getInfo, mapped to the pre-order endpoints. An
        // unknown way again leaves url empty.
        String url = "";
        if (way.equals("normal")) {
            url = Constant.GetPreOrder;
        } else if (way.equals("shopcart")) {
            url = Constant.GetPreOrder1;
        } else if (way.equals("groupbuy")) {
            url = Constant.GroupBuyPreOrder;
        } else if (way.equals("limitbuy")) {
            url = Constant.FlashSalePreOrder;
        } else if (way.equals("haitao")) {
            url = Constant.HaiTaoPreOrder;
        } else if (way.equals("newperson")) {
            url = Constant.NewPersonPreOrder;
        } else if (way.equals("secondkill")) {
            url = Constant.SecondKillPreOrder;
        } else if (way.equals("brandbuy")) {
            url = Constant.BrandBuyPreOrder;
        }
        // The pre-order step uses getPreOrderParam instead of param, so the view builds a separate
        // parameter set for it.
        Log.i("", "入参:" + Declare.ServerletUrl + url + orderConfirmView.getPreOrderParam());
        try {
            RequestManager.getInstance().PostRequest(orderConfirmView.getPreOrderParam(), url, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error) {
                    // Failures pass an empty id, since no order was created.
                    orderConfirmView.getResult("", 9999, error);
                }

                @Override
                public void onResponse(String tag, String response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                // The order id comes from the top-level id field. If that field is
                                // absent, optString yields "" and the view still gets 100 with an
                                // empty id.
                                String id = jsonObject.optString("id");
                                orderConfirmView.getResult(id, 100, "");
                            } else {
                                orderConfirmView.getResult("", 9999, msg);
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
}
