/*
 * Loads the order list and performs cancel or confirm on a listed order for a GetOrderListView.
 * The view supplies the parameters, RequestManager posts them, and the callback checks the reply's
 * code before telling the view. A code of "1" yields status 100 and, for the list, an
 * OrderListBean parsed by Gson from the full reply. Anything else yields 9999 with msg. The list
 * bean lives in a field so failure callbacks always have a non-null bean to pass.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.OrderListBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetOrderListView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class GetOrderListPresenter {
    private GetOrderListView getOrderListView;
    /**
     * Holds the last successfully parsed list. Until one arrives it is the empty bean made in the
     * constructor.
     */
    private OrderListBean orderListBean;

    public GetOrderListPresenter(GetOrderListView getOrderListView) {
        this.getOrderListView=getOrderListView;
        orderListBean=new OrderListBean();
    }

    /*获取订单列表*/
    public void getOrderList(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.OrderList+getOrderListView.param());
        try {
            RequestManager.getInstance().PostRequest(getOrderListView.param(), Constant.OrderList, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson=new Gson();
                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            // For example, a reply with code "1" gives getOrderList(newBean, 100,
                            // ""). A reply with code "0" and msg "m" gives getOrderList(heldBean,
                            // 9999, "m").
                            if (code.equals("1")){
                                orderListBean=gson.fromJson(response,OrderListBean.class);
                                getOrderListView.getOrderList(orderListBean,100,"");
                            }else {
                                getOrderListView.getOrderList(orderListBean,9999,msg);
                            }

                        } catch (Exception e) {
                            // Parse errors are only printed, and the view gets no callback for
                            // this request.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    // Transport failures reuse the held bean, so the view may be handed an older
                    // list alongside 9999.
                    getOrderListView.getOrderList(orderListBean,9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /*订单操作*/
    public void getResult(String operate){
        String url="";
        // Only "cancelorder" and "confirmorder" choose an endpoint. Other strings keep the empty
        // url, and the post still goes out.
        switch (operate){
            case "cancelorder" :
                url= Constant.CancelOrder;
                break;
            case "confirmorder" :
                url= Constant.ConfirmOrder;
                break;

        }
        Log.i("","入参:"+ Declare.ServerletUrl+url+getOrderListView.operateParam());
        try {
            RequestManager.getInstance().PostRequest(getOrderListView.operateParam(), url, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {

                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                getOrderListView.getResult(100,msg);
                            }else {
                                getOrderListView.getResult(9999,msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    getOrderListView.getResult(9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            // An encoding failure while building the request is printed, and the view is never
            // called back.
            e.printStackTrace();
        }
    }
}
