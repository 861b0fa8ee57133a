/*
 * Asks the server for the group-buy order list and hands the outcome to the view. getOrderList
 * posts the view's param() to the GroupBuyOrderList endpoint through the RequestManager singleton.
 * The callback reads code and msg with JSONObject, and only a successful reply is decoded whole by
 * Gson into the bean field before the view gets it with a status and message.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.GroupBuyOrderListBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetGroupBuyOrderListView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * Loads the group-buy order list. Server code "1" maps to 100 and anything else to 9999.
 */
public class GetGroupBuyOrderListPresenter {
    private GetGroupBuyOrderListView getGroupBuyOrderListView;
    /**
     * Starts as an empty bean from the constructor and is replaced only on success, so a later
     * failure hands the view either that empty bean or the list from the last success.
     */
    private GroupBuyOrderListBean groupBuyOrderListBean;

    public GetGroupBuyOrderListPresenter(GetGroupBuyOrderListView getGroupBuyOrderListView) {
        this.getGroupBuyOrderListView=getGroupBuyOrderListView;
        groupBuyOrderListBean=new GroupBuyOrderListBean();
    }

    /*获取拼团订单列表*/
    public void getOrderList(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.GroupBuyOrderList+getGroupBuyOrderListView.param());
        try {
            RequestManager.getInstance().PostRequest(getGroupBuyOrderListView.param(), Constant.GroupBuyOrderList, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson=new Gson();
                    if (response!=null){
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            // optString yields "" when code is absent, so such a reply takes the
                            // failure branch; msg is likewise "" when missing.
                            String code = jsonObject.optString("code");
                            String msg=jsonObject.optString("msg");

                            if (code.equals("1")){
                                groupBuyOrderListBean=gson.fromJson(response,GroupBuyOrderListBean.class);
                                getGroupBuyOrderListView.getOrderList(groupBuyOrderListBean,100,"");
                            }else {
                                getGroupBuyOrderListView.getOrderList(groupBuyOrderListBean,9999,msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    // Transport failures report the same failure status as a server refusal, with
                    // the request layer's message in place of msg.
                    getGroupBuyOrderListView.getOrderList(groupBuyOrderListBean,9999,message);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
