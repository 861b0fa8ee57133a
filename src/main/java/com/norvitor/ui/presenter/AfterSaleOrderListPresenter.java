/*
 * Loads the after-sale order list: getInfo posts the view's parameters to the after-sale list path
 * through the shared RequestManager, maps a successful reply onto a bean with Gson, and passes the
 * bean, a status and a message to the view.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.AfterSaleOrderListBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.AfterSaleOrderListView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class AfterSaleOrderListPresenter {
    private AfterSaleOrderListView afterSaleOrderListView;
    /**
     * Replaced only on a successful parse, so a failed request gives the view the previous list,
     * or the empty one from the constructor.
     */
    private AfterSaleOrderListBean afterSaleOrderListBean;
    public AfterSaleOrderListPresenter(AfterSaleOrderListView afterSaleOrderListView){
        this.afterSaleOrderListView =afterSaleOrderListView;
        // An empty bean here keeps the first failure from handing the view null.
        afterSaleOrderListBean =new AfterSaleOrderListBean();
    }
    /**
     * Results arrive on an OkHttp worker thread. Code "1" maps to 100 with the parsed bean, and
     * anything else maps to 9999 with the server msg, or with the error when the request fails.
     */
    public void getInfo(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.AfterSaleList+afterSaleOrderListView.param());
        try {
            RequestManager.getInstance().PostRequest(afterSaleOrderListView.param(), Constant.AfterSaleList, new RequestManager.ResultCallback() {
                @Override
                public void onError(String msg) {
                    afterSaleOrderListView.getInfo(afterSaleOrderListBean,9999,msg);
                }

                @Override
                public void onResponse(String code, String msg) {
                    Gson gson=new Gson();
                    if(msg!=null){
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            // A reply without "code" yields "" and so is reported as status 9999.
                            String codeNum = jsonObject.optString("code");
                            // Falls back to "" when "msg" is missing, so the view may get 9999
                            // with no text.
                            String ErrMsg = jsonObject.optString("msg");
                            if (codeNum.equals("1")) {
                                afterSaleOrderListBean = gson.fromJson(msg, AfterSaleOrderListBean.class);
                                afterSaleOrderListView.getInfo(afterSaleOrderListBean,100,"");
                            } else {
                                afterSaleOrderListView.getInfo(afterSaleOrderListBean,9999,ErrMsg);
                            }
                        }catch (Exception e){
                            // Unparsable JSON or a Gson mapping error stops here; the view
                            // receives no callback in that case.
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
