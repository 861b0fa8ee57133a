/*
 * Fetches the user's bound bank cards and submits a withdrawal, passing each server reply to a
 * BalanceOperateView. Each method reads its parameters from the view, posts them through the
 * RequestManager singleton and gets the reply through a ResultCallback. The reply's "code" field
 * becomes a status of 100 for success or 9999 for failure. The card list is kept in a field so
 * that a failed reload can still give the view the last list it had.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.BindedBankBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.BalanceOperateView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class BalanceOperatePresenter {
    private BalanceOperateView balanceOperateView;
    /**
     * Starts as an empty bean and is replaced only when a card-list reply has code "1". Every
     * failure path passes its current value, so the view never receives null here.
     */
    private BindedBankBean bindedBankBean;

    public BalanceOperatePresenter(BalanceOperateView balanceOperateView){
        this.balanceOperateView = balanceOperateView;
        bindedBankBean = new BindedBankBean();
    }

    public void getBankList(){
        // param() is called here for the log and again for the request, so the view should build
        // the same map on each call.
        Log.i("","入参:" + Declare.ServerletUrl+ Constant.GetBindCardList+this.balanceOperateView.param());
        try {
            RequestManager.getInstance().PostRequest(this.balanceOperateView.param(), Constant.GetBindCardList, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if(response != null){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            // optString gives "" when "code" is missing, so equals cannot throw
                            // and such a reply takes the failure branch with status 9999.
                            if(code.equals("1")){
                                // Gson maps the whole response body onto BindedBankBean, not just
                                // a nested data node.
                                bindedBankBean = gson.fromJson(response,BindedBankBean.class);
                                balanceOperateView.getDataList(bindedBankBean,100,"");
                            }else {
                                balanceOperateView.getDataList(bindedBankBean,9999,msg);
                            }
                        }catch (Exception e){
                            // A reply that is not valid JSON or fails Gson mapping is only
                            // printed, and the view gets no callback for this request.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String s) {
                    balanceOperateView.getDataList(bindedBankBean,9999,s);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the withdrawal built by operateParam(), which is also read twice. Unlike the list
     * request, the server's msg is passed through on success as well as on failure.
     */
    public void getResult(){
        Log.i("","入参:" + Declare.ServerletUrl+ Constant.WithDraw+this.balanceOperateView.operateParam());
        try {
            RequestManager.getInstance().PostRequest(this.balanceOperateView.operateParam(), Constant.WithDraw, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    if(response != null){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if(code.equals("1")){
                                balanceOperateView.getResult(100,msg);
                            }else{
                                balanceOperateView.getResult(9999,msg);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onError(String s) {
                    // Transport failures report 9999 with the callback's error text in place of a
                    // server msg.
                    balanceOperateView.getResult(9999,s);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
