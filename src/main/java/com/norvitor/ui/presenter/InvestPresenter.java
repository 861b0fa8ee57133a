/*
 * Serves an InvestView with two requests through the RequestManager singleton: listing bound bank
 * cards and starting a top-up that is paid through WeChat. Each request posts view-supplied
 * parameters, treats a reply whose "code" is "1" as success, maps the whole reply with Gson into a
 * bean field, and reports status 100. Otherwise it reports 9999 with the server's "msg" or the
 * error text. Both bean fields start empty and change only on success, so failures pass along
 * their current contents.
 */
package com.norvitor.ui.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.norvitor.common.db.Declare;
import com.norvitor.ui.inf.RequestManager;
import com.norvitor.ui.inf.model.BindedBankBean;
import com.norvitor.ui.inf.model.WXPayResultBean;
import com.norvitor.ui.utils.Constant;
import com.norvitor.ui.view.InvestView;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class InvestPresenter {
    private InvestView investView;
    private WXPayResultBean wxPayResultBean;
    /**
     * Holds the last successful card list; failure callbacks pass it unchanged.
     */
    private BindedBankBean bindedBankBean;

    public InvestPresenter(InvestView investView){
        this.investView = investView;
        wxPayResultBean = new WXPayResultBean();
        bindedBankBean = new BindedBankBean();
    }

    /**
     * Posts param() to GetBindCardList and reports through getDataList rather than a method named
     * after the request.
     */
    public void getBankList(){
        Log.i("","入参:"+ Declare.ServerletUrl+Constant.GetBindCardList+investView.param());
        try {
            RequestManager.getInstance().PostRequest(investView.param(), Constant.GetBindCardList, new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    Gson gson = new Gson();
                    if(response!=null){
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.optString("code");
                            String message = js.optString("msg");

                            if(code.equals("1")){
                                // The full reply is mapped onto BindedBankBean and replaces the
                                // field before the view is notified.
                                bindedBankBean = gson.fromJson(response,BindedBankBean.class);
                                investView.getDataList(bindedBankBean,100,"");
                            }else{
                                investView.getDataList(bindedBankBean,9999,message);
                            }
                        }catch (Exception e){
                            // Parse errors and exceptions from the view callback are only printed,
                            // so no result reaches the view.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    investView.getDataList(bindedBankBean,9999,error);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts PayParam to InvestForWeiXin; on success the reply becomes WXPayResultBean and is
     * handed to getPayResult.
     */
    public void getPayResult(){
        Log.i("","入参:"+ Declare.ServerletUrl+ Constant.InvestForWeiXin+investView.PayParam());
        try {
            RequestManager.getInstance().PostRequest(investView.PayParam(),Constant.InvestForWeiXin,new RequestManager.ResultCallback() {
                @Override
                public void onResponse(String tag, String response) {
                    if(response!=null){
                        Gson gson = new Gson();
                        try {
                            JSONObject js = new JSONObject(response);
                            String code = js.optString("code");
                            String message = js.optString("msg");

                            if(code.equals("1")){
                                // The whole reply, not one nested object, is mapped; the field
                                // then holds this result for any later failure callback.
                                wxPayResultBean = gson.fromJson(response,WXPayResultBean.class);
                                investView.getPayResult(wxPayResultBean,100,"");
                            }else{
                                investView.getPayResult(wxPayResultBean,9999,message);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    // A request error reuses the current wxPayResultBean with status 9999 and the
                    // error string.
                    investView.getPayResult(wxPayResultBean,9999,error);
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
