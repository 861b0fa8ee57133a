/*
 * Lists the user's bound bank cards and deletes one, reporting each outcome to a
 * GetBindedBankView. Parameters come from the view's param() and delParam() and are posted through
 * the RequestManager singleton. The reply's "code" field becomes a status of 100 for "1", or 9999
 * otherwise. The card list is held in a field so failures return the last good list rather than
 * null, and getDelResult never changes that field.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.BindedBankBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.GetBindedBankView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class GetBindedBankPresenter {
    private GetBindedBankView getBindedBankView;
    private BindedBankBean bindedBankBean;

    public GetBindedBankPresenter(GetBindedBankView getBindedBankView){
        this.getBindedBankView = getBindedBankView;
        bindedBankBean = new BindedBankBean();
    }

    public void getBankList(){
        // param() is evaluated once for the log and once for the request, so it should build the
        // same map both times.
        Log.i("","入参:" + Declare.ServerletUrl+ Constant.GetBindCardList+this.getBindedBankView.param());
        try {
            RequestManager.getInstance().PostRequest(this.getBindedBankView.param(), Constant.GetBindCardList, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if(response != null){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if(code.equals("1")){
                                // The whole reply maps onto BindedBankBean, and the field changes
                                // only after mapping succeeds.
                                bindedBankBean = gson.fromJson(response,BindedBankBean.class);
                                getBindedBankView.getDataList(bindedBankBean,100,"");
                            }else {
                                getBindedBankView.getDataList(bindedBankBean,9999,msg);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String s) {
                    // Network errors send 9999 with the error text and the last stored list.
                    getBindedBankView.getDataList(bindedBankBean,9999,s);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deleting a card passes the server's msg through on success too, so the view can show it
     * either way. Only code "1" counts as success here.
     */
    public void getDelResult(){
        Log.i("","入参:" + Declare.ServerletUrl+ Constant.DelBankCard+this.getBindedBankView.delParam());
        try {
            RequestManager.getInstance().PostRequest(this.getBindedBankView.delParam(), Constant.DelBankCard, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    if(response != null){
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if(code.equals("1")){
                                getBindedBankView.getDelResult(100,msg);
                            }else{
                                getBindedBankView.getDelResult(9999,msg);
                            }
                        }catch (Exception e){
                            // A reply that fails JSON parsing is printed, and no getDelResult call
                            // is made.
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onError(String s) {
                    getBindedBankView.getDelResult(9999,s);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
