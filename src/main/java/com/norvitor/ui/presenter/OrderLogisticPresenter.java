/*
 * Fetches the logistics data for an order. getOrderLogtistic posts the view's params() to the
 * OrderLogistic endpoint and passes the outcome to OrderLogisticView.getOrderLogistic. When the
 * JSON code is "1", the response is parsed into an OrderLogisticBean and reported with 100. Any
 * other code, or a transport error, reports 9999 with the held bean.
 */
package com.norvitor.ui.presenter;

import com.google.gson.Gson;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.OrderLogisticBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.OrderLogisticView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class OrderLogisticPresenter {

    private OrderLogisticView orderLogisticView;
    /**
     * Starts as an empty bean and is replaced by each successful parse. Error callbacks therefore
     * carry the last good data, or the empty bean if there has been none.
     */
    private OrderLogisticBean orderLogisticBean;

    public OrderLogisticPresenter(OrderLogisticView orderLogisticView) {
        this.orderLogisticView = orderLogisticView;
        orderLogisticBean = new OrderLogisticBean();
    }

    /**
     * 获取订单物流信息
     */
    public void getOrderLogtistic() {
        try {
            RequestManager.getInstance().PostRequest(orderLogisticView.params(), Constant.OrderLogistic, new RequestManager.ResultCallback() {
                @Override
                public void onError(String error) {
                    orderLogisticView.getOrderLogistic(orderLogisticBean, 9999, error);
                }

                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("1")) {
                                orderLogisticBean = gson.fromJson(response, OrderLogisticBean.class);
                                // Success forwards the server msg as well, not an empty string.
                                orderLogisticView.getOrderLogistic(orderLogisticBean, 100, msg);
                            } else {
                                orderLogisticView.getOrderLogistic(orderLogisticBean, 9999, msg);
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed, and the view is not called back. A
                            // null response is skipped the same way.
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
