/*
 * Loads the detail of one after-sale order: getInfo posts the view's parameters to the after-sale
 * detail path through the shared RequestManager, parses a successful reply into a bean, and passes
 * that bean with a status and message to the view. Failures reuse the bean already held.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.AfterSaleOrderDetailBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.AfterSaleOrderDetailView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class AfterSaleOrderDetailPresenter {
    private AfterSaleOrderDetailView afterSaleOrderDetailView;
    /**
     * Holds the last successfully parsed detail; on any failure the view receives this one instead
     * of a fresh result.
     */
    private AfterSaleOrderDetailBean afterSaleOrderDetailBean;
    public AfterSaleOrderDetailPresenter(AfterSaleOrderDetailView afterSaleOrderDetailView){
        this.afterSaleOrderDetailView =afterSaleOrderDetailView;
        // Starting with an empty bean means the view gets a non-null bean even when the very first
        // request fails.
        afterSaleOrderDetailBean =new AfterSaleOrderDetailBean();
    }
    /**
     * The view is called on an OkHttp worker thread. Server code "1" gives status 100 and the
     * parsed bean, and any other code gives 9999 with the server msg, as does a failed request
     * with its error.
     */
    public void getInfo(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.AfterSaleOrderDetail+afterSaleOrderDetailView.param());
        try {
            RequestManager.getInstance().PostRequest(afterSaleOrderDetailView.param(), Constant.AfterSaleOrderDetail, new RequestManager.ResultCallback() {
                @Override
                public void onError(String msg) {
                    afterSaleOrderDetailView.getInfo(afterSaleOrderDetailBean,9999,msg);
                }

                @Override
                public void onResponse(String code, String msg) {
                    Gson gson=new Gson();
                    if(msg!=null){
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            // optString returns "" for a missing "code", so such a reply is
                            // treated as a failure.
                            String codeNum = jsonObject.optString("code");
                            // Also "" when the reply has no "msg", giving the view status 9999
                            // with an empty message.
                            String ErrMsg = jsonObject.optString("msg");
                            if (codeNum.equals("1")) {
                                afterSaleOrderDetailBean = gson.fromJson(msg, AfterSaleOrderDetailBean.class);
                                afterSaleOrderDetailView.getInfo(afterSaleOrderDetailBean,100,"");
                            } else {
                                afterSaleOrderDetailView.getInfo(afterSaleOrderDetailBean,9999,ErrMsg);
                            }
                        }catch (Exception e){
                            // When the reply is not valid JSON or cannot be mapped by Gson, only
                            // the trace is printed and the view hears nothing.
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
