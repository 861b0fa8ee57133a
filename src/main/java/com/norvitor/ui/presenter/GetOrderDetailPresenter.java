/*
 * Fetches one order's detail and runs cancel or confirm actions on it, posting parameters from the
 * GetOrderDetailView through the shared RequestManager and reporting back to that view. Each reply
 * is parsed twice: a JSONObject reads code and msg, and only when code is "1" does Gson turn the
 * whole reply into an OrderDetailBean. The view receives 100 for success or 9999 for failure,
 * together with the server msg or the error text. The detail bean is kept in a field between
 * calls.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.OrderDetailBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetOrderDetailView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class GetOrderDetailPresenter {
    private GetOrderDetailView getOrderDetailView;
    /**
     * Starts as an empty bean so the failure paths never pass null. It is replaced on each
     * successful detail reply, so a later failure hands the view the last good detail.
     */
    private OrderDetailBean orderDetailBean;

    public GetOrderDetailPresenter(GetOrderDetailView getOrderDetailView) {
        this.getOrderDetailView=getOrderDetailView;
        orderDetailBean=new OrderDetailBean();
    }

    /*订单详情*/
    public void getInfo(){
        // param() is called here and again for the request, so the logged parameters and the sent
        // ones come from two separate calls.
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.OrderDetail+getOrderDetailView.param());
        try {
            RequestManager.getInstance().PostRequest(getOrderDetailView.param(), Constant.OrderDetail, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson=new Gson();
                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            // optString gives "" when code is missing, so such replies take the
                            // failure branch. A numeric 1 is also read as "1" and counts as
                            // success.
                            if (code.equals("1")){
                                orderDetailBean=gson.fromJson(response,OrderDetailBean.class);
                                getOrderDetailView.getInfo(orderDetailBean,100,"");
                            }else {
                                getOrderDetailView.getInfo(orderDetailBean,9999,msg);
                            }

                        } catch (Exception e) {
                            // Malformed JSON or a Gson error ends here without notifying the view,
                            // as does a null response.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    getOrderDetailView.getInfo(orderDetailBean,9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /*订单操作*/
    public void getResult(String operate){
        String url="";
        // Maps the operate string to an endpoint. Any other value leaves url as "", and the
        // request is still posted with that empty path.
        switch (operate){
            case "cancelorder" :
                url= Constant.CancelOrder;
                break;
            case "confirmorder" :
                url= Constant.ConfirmOrder;
                break;

        }
        Log.i("","入参:"+ Declare.ServerletUrl+url+getOrderDetailView.operateParam());
        try {
            RequestManager.getInstance().PostRequest(getOrderDetailView.operateParam(), url, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {

                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                // Success passes the server msg here rather than "", unlike the
                                // detail request.
                                getOrderDetailView.getResult(100,msg);
                            }else {
                                getOrderDetailView.getResult(9999,msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    getOrderDetailView.getResult(9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
